/*
 * Defines a three-field Thrift struct (status string, total count, list of Story values) and moves
 * it to and from Thrift protocols. The companion object holds the field descriptors, validation,
 * the read and write helpers and two decoders: lazyDecode for a LazyTProtocol, which keeps the
 * status as a byte offset into the input buffer, and eagerDecode for any other protocol. Both
 * decoders keep fields with unknown ids as passthrough blobs so that writing the value again
 * preserves them. The trait supplies tuple-style access, field-blob get, set and unset, and value
 * equality, and every change returns a new Immutable rather than altering the receiver.
 */
package com.gu.contentapi.client.model.v1

import com.twitter.scrooge.LazyTProtocol

/**
 * Serves as the codec for StoriesResponse; decode picks the lazy or eager reader from the
 * protocol's runtime type, and encode delegates to the instance's own write.
 */
object StoriesResponse extends com.twitter.scrooge.ValidatingThriftStructCodec3[StoriesResponse] with scala.Serializable {

  /**
   * Shared empty map given to decoded instances that saw no unknown field ids, so no builder
   * result is allocated in the common case.
   */
  val NoPassthroughFields: scala.collection.immutable.Map[Short, com.twitter.scrooge.TFieldBlob] = scala.collection.immutable.Map.empty[Short, com.twitter.scrooge.TFieldBlob]
  val Struct = new org.apache.thrift.protocol.TStruct("StoriesResponse")
  /**
   * The ids 1, 2 and 3 on these descriptors are what both decoders, getFieldBlob, setField and
   * unsetField match on; they must stay in step with the match arms below.
   */
  val StatusField = new org.apache.thrift.protocol.TField("status", org.apache.thrift.protocol.TType.STRING, 1)
  /**
   * Each field has a Manifest kept beside its descriptor so that fieldInfos can carry runtime type
   * information for that field.
   */
  val StatusFieldManifest: scala.reflect.Manifest[String] = implicitly[scala.reflect.Manifest[String]]
  val TotalField = new org.apache.thrift.protocol.TField("total", org.apache.thrift.protocol.TType.I32, 2)
  val TotalFieldManifest: scala.reflect.Manifest[Int] = implicitly[scala.reflect.Manifest[Int]]
  val ResultsField = new org.apache.thrift.protocol.TField("results", org.apache.thrift.protocol.TType.LIST, 3)
  val ResultsFieldManifest: scala.reflect.Manifest[Seq[com.gu.story.model.v1.Story]] = implicitly[scala.reflect.Manifest[Seq[com.gu.story.model.v1.Story]]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[com.twitter.scrooge.ThriftStructFieldInfo] = scala.List[com.twitter.scrooge.ThriftStructFieldInfo](
    new com.twitter.scrooge.ThriftStructFieldInfo(
      StatusField,
      false,
      true,
      StatusFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      scala.collection.immutable.Map.empty[String, String],
      scala.collection.immutable.Map.empty[String, String],
      _root_.scala.None
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      TotalField,
      false,
      true,
      TotalFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      scala.collection.immutable.Map.empty[String, String],
      scala.collection.immutable.Map.empty[String, String],
      _root_.scala.None
    ),
    new com.twitter.scrooge.ThriftStructFieldInfo(
      ResultsField,
      false,
      true,
      ResultsFieldManifest,
      _root_.scala.None,
      _root_.scala.Some(implicitly[Manifest[com.gu.story.model.v1.Story]]),
      scala.collection.immutable.Map.empty[String, String],
      scala.collection.immutable.Map.empty[String, String],
      _root_.scala.None
    )
  )

  /**
   * No struct-level annotations exist, so this is always the empty map.
   */
  lazy val structAnnotations: Map[String, String] =
    scala.collection.immutable.Map.empty[String, String]

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: StoriesResponse): Unit = {
    // The Int field total has no null check here; status and results are the reference fields that
    // write would otherwise emit without.
    if (_item.status == null) throw new org.apache.thrift.protocol.TProtocolException("Required field status cannot be null")
    if (_item.results == null) throw new org.apache.thrift.protocol.TProtocolException("Required field results cannot be null")
  }

  /**
   * Unlike validate, this gathers every problem into a list instead of throwing on the first one,
   * and also runs Scrooge's per-field validateField on each value.
   */
  def validateNewInstance(item: StoriesResponse): scala.Seq[com.twitter.scrooge.validation.Issue] = {
    val buf = scala.collection.mutable.ListBuffer.empty[com.twitter.scrooge.validation.Issue]
    // fieldInfos(0) is status and fieldInfos(2) is results, following the declaration order of
    // fieldInfos.
    if (item.status == null) buf += com.twitter.scrooge.validation.MissingRequiredField(fieldInfos(0))
    buf ++= validateField(item.status)
    buf ++= validateField(item.total)
    if (item.results == null) buf += com.twitter.scrooge.validation.MissingRequiredField(fieldInfos(2))
    buf ++= validateField(item.results)
    // An instance with status and results both set and no field-level issues yields an empty list.
    buf.toList
  }

  /**
   * Unknown field blobs are dropped from this struct and, through Story.withoutPassthroughFields,
   * from each element of results too; the three-argument constructor supplies an empty passthrough
   * map.
   */
  def withoutPassthroughFields(original: StoriesResponse): StoriesResponse =
    new Immutable(
      status = original.status,
      total = original.total,
      results = original.results.map { field => com.gu.story.model.v1.Story.withoutPassthroughFields(field) }
    )

  override def encode(_item: StoriesResponse, _oproto: org.apache.thrift.protocol.TProtocol): Unit = {
    _item.write(_oproto)
  }

  /**
   * Returns a LazyImmutable that keeps the status as an offset into the protocol's buffer and
   * decodes it only on first access, while total and results are decoded now.
   */
  private[this] def lazyDecode(_iprot: LazyTProtocol): StoriesResponse = {

    // The value -1 marks that no status field has been seen; LazyImmutable turns that marker into
    // a null status.
    var statusOffset: Int = -1
    var _total = 0
    var _results: Seq[com.gu.story.model.v1.Story] = Seq[com.gu.story.model.v1.Story]()
    var _got_status = false
    var _got_total = false
    var _got_results = false
    // The builder stays null until the first unknown field id appears, so messages with only known
    // fields allocate nothing for passthrough.
    var _passthroughFields: scala.collection.mutable.Builder[(Short, com.twitter.scrooge.TFieldBlob), scala.collection.immutable.Map[Short, com.twitter.scrooge.TFieldBlob]] = null
    var _done = false
    // The start offset, together with the end offset taken after readStructEnd, bounds the raw
    // bytes that LazyImmutable.write can copy out unchanged.
    val _start_offset = _iprot.offset

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      // A STOP field type ends the struct; each other field is dispatched on its id and then
      // checked against the one type that id allows.
      if (_field.`type` == org.apache.thrift.protocol.TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { // status
            _field.`type` match {
              case org.apache.thrift.protocol.TType.STRING => {
                // offsetSkipString moves past the string bytes and returns where they begin, so
                // the string itself is not built at this point.
                statusOffset = _iprot.offsetSkipString
                _got_status = true
              }
              case _actualType =>
                val _expectedType = org.apache.thrift.protocol.TType.STRING
                throw new org.apache.thrift.protocol.TProtocolException(
                  "Received wrong type for field 'status' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
            }
          }
          case 2 => { // total
            _field.`type` match {
              case org.apache.thrift.protocol.TType.I32 => {
                _total = readTotalValue(_iprot)
                _got_total = true
              }
              case _actualType =>
                val _expectedType = org.apache.thrift.protocol.TType.I32
                throw new org.apache.thrift.protocol.TProtocolException(
                  "Received wrong type for field 'total' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
            }
          }
          case 3 => { // results
            _field.`type` match {
              case org.apache.thrift.protocol.TType.LIST => {
                _results = readResultsValue(_iprot)
                _got_results = true
              }
              case _actualType =>
                val _expectedType = org.apache.thrift.protocol.TType.LIST
                throw new org.apache.thrift.protocol.TProtocolException(
                  "Received wrong type for field 'results' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
            }
          }
          // Any id other than 1 to 3 is read whole as a TFieldBlob; a repeated unknown id keeps
          // the last blob, because the map builder overwrites by key.
          case _ => {
            if (_passthroughFields == null)
              _passthroughFields = scala.collection.immutable.Map.newBuilder[Short, com.twitter.scrooge.TFieldBlob]
            _passthroughFields += (_field.id -> com.twitter.scrooge.TFieldBlob.read(_field, _iprot))
          }
        }
        // A known id with the wrong wire type throws above before reaching here, so a mistyped
        // field never lands in passthrough.
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // All three fields are required on the wire: a message missing any of them fails even though
    // total has a default of 0 in memory.
    if (!_got_status)
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'status' was not found in serialized data for struct StoriesResponse")
    if (!_got_total)
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'total' was not found in serialized data for struct StoriesResponse")
    if (!_got_results)
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'results' was not found in serialized data for struct StoriesResponse")
    // The buffer and both offsets are handed over so the instance can decode status later and
    // re-emit its exact bytes.
    new LazyImmutable(
      _iprot,
      _iprot.buffer,
      _start_offset,
      _iprot.offset,
      statusOffset,
      _total,
      _results,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /**
   * The lazy path is taken only when the protocol is a LazyTProtocol, since it needs that type's
   * buffer and offset access.
   */
  override def decode(_iprot: org.apache.thrift.protocol.TProtocol): StoriesResponse =
    _iprot match {
      case i: LazyTProtocol => lazyDecode(i)
      case i => eagerDecode(i)
    }

  /**
   * Follows the same field loop as lazyDecode but reads status into a String at once and returns a
   * plain Immutable.
   */
  private[v1] def eagerDecode(_iprot: org.apache.thrift.protocol.TProtocol): StoriesResponse = {
    var status: String = null
    var _got_status = false
    var total: Int = 0
    var _got_total = false
    // The results default of an empty Seq is overwritten once field 3 is read; the required check
    // below means the default never reaches a caller.
    var results: Seq[com.gu.story.model.v1.Story] = Seq[com.gu.story.model.v1.Story]()
    var _got_results = false
    var _passthroughFields: scala.collection.mutable.Builder[(Short, com.twitter.scrooge.TFieldBlob), scala.collection.immutable.Map[Short, com.twitter.scrooge.TFieldBlob]] = null
    var _done = false

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == org.apache.thrift.protocol.TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { // status
            _field.`type` match {
              case org.apache.thrift.protocol.TType.STRING => {
                status = readStatusValue(_iprot)
                _got_status = true
              }
              case _actualType =>
                val _expectedType = org.apache.thrift.protocol.TType.STRING
                throw new org.apache.thrift.protocol.TProtocolException(
                  "Received wrong type for field 'status' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
            }
          }
          case 2 => { // total
            _field.`type` match {
              case org.apache.thrift.protocol.TType.I32 => {
                total = readTotalValue(_iprot)
                _got_total = true
              }
              case _actualType =>
                val _expectedType = org.apache.thrift.protocol.TType.I32
                throw new org.apache.thrift.protocol.TProtocolException(
                  "Received wrong type for field 'total' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
            }
          }
          case 3 => { // results
            _field.`type` match {
              case org.apache.thrift.protocol.TType.LIST => {
                results = readResultsValue(_iprot)
                _got_results = true
              }
              case _actualType =>
                val _expectedType = org.apache.thrift.protocol.TType.LIST
                throw new org.apache.thrift.protocol.TProtocolException(
                  "Received wrong type for field 'results' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
            }
          }
          case _ => {
            if (_passthroughFields == null)
              _passthroughFields = scala.collection.immutable.Map.newBuilder[Short, com.twitter.scrooge.TFieldBlob]
            _passthroughFields += (_field.id -> com.twitter.scrooge.TFieldBlob.read(_field, _iprot))
          }
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    if (!_got_status)
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'status' was not found in serialized data for struct StoriesResponse")
    if (!_got_total)
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'total' was not found in serialized data for struct StoriesResponse")
    if (!_got_results)
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'results' was not found in serialized data for struct StoriesResponse")
    // Passthrough blobs go in as the fourth argument, so unknown fields survive a later write.
    new Immutable(
      status,
      total,
      results,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /**
   * Builds an instance with no passthrough fields; leaving out results gives an empty Seq.
   */
  def apply(
    status: String,
    total: Int,
    results: Seq[com.gu.story.model.v1.Story] = Seq[com.gu.story.model.v1.Story]()
  ): StoriesResponse =
    new Immutable(
      status,
      total,
      results
    )

  /**
   * Always returns Some, so pattern matching on StoriesResponse(s, t, r) matches every instance.
   */
  def unapply(_item: StoriesResponse): _root_.scala.Option[scala.Tuple3[String, Int, Seq[com.gu.story.model.v1.Story]]] = _root_.scala.Some(_item.toTuple)


  @inline private[v1] def readStatusValue(_iprot: org.apache.thrift.protocol.TProtocol): String = {
    _iprot.readString()
  }

  /**
   * Each write-field helper wraps the matching write-value helper in writeFieldBegin and
   * writeFieldEnd using that field's descriptor.
   */
  @inline private def writeStatusField(status_item: String, _oprot: org.apache.thrift.protocol.TProtocol): Unit = {
    _oprot.writeFieldBegin(StatusField)
    writeStatusValue(status_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeStatusValue(status_item: String, _oprot: org.apache.thrift.protocol.TProtocol): Unit = {
    _oprot.writeString(status_item)
  }

  @inline private[v1] def readTotalValue(_iprot: org.apache.thrift.protocol.TProtocol): Int = {
    _iprot.readI32()
  }

  @inline private def writeTotalField(total_item: Int, _oprot: org.apache.thrift.protocol.TProtocol): Unit = {
    _oprot.writeFieldBegin(TotalField)
    writeTotalValue(total_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeTotalValue(total_item: Int, _oprot: org.apache.thrift.protocol.TProtocol): Unit = {
    _oprot.writeI32(total_item)
  }

  /**
   * Reads the list header and then decodes exactly that many Story structs in order; for a header
   * of size 3 the loop runs Story.decode three times and returns a buffer of three elements.
   */
  @inline private[v1] def readResultsValue(_iprot: org.apache.thrift.protocol.TProtocol): Seq[com.gu.story.model.v1.Story] = {
    val _list = _iprot.readListBegin()
    // An empty list still needs readListEnd to keep the protocol in step, and returns Nil rather
    // than allocating a buffer.
    if (_list.size == 0) {
      _iprot.readListEnd()
      Nil
    } else {
      // The buffer is sized from the header count so that appending never has to grow it.
      val _rv = new scala.collection.mutable.ArrayBuffer[com.gu.story.model.v1.Story](_list.size)
      var _i = 0
      while (_i < _list.size) {
        _rv += {
          com.gu.story.model.v1.Story.decode(_iprot)
        }
        _i += 1
      }
      _iprot.readListEnd()
      _rv
    }
  }

  @inline private def writeResultsField(results_item: Seq[com.gu.story.model.v1.Story], _oprot: org.apache.thrift.protocol.TProtocol): Unit = {
    _oprot.writeFieldBegin(ResultsField)
    writeResultsValue(results_item, _oprot)
    _oprot.writeFieldEnd()
  }

  /**
   * The list header announces STRUCT elements and the Seq's size before any element is written, so
   * the element count must match size.
   */
  @inline private def writeResultsValue(results_item: Seq[com.gu.story.model.v1.Story], _oprot: org.apache.thrift.protocol.TProtocol): Unit = {
    _oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, results_item.size))
    results_item match {
      // Indexed sequences are walked by position, while any other Seq uses foreach; both paths
      // write the elements in the same order.
      case _: IndexedSeq[_] =>
        var _i = 0
        val _size = results_item.size
        while (_i < _size) {
          val results_item_element = results_item(_i)
          results_item_element.write(_oprot)
          _i += 1
        }
      case _ =>
        results_item.foreach { results_item_element =>
          results_item_element.write(_oprot)
        }
    }
    _oprot.writeListEnd()
  }


  /**
   * Codec object for the Immutable name; it forwards decoding and metadata to the StoriesResponse
   * companion.
   */
  object Immutable extends com.twitter.scrooge.ThriftStructCodec3[StoriesResponse] with scala.Serializable {
    override def encode(_item: StoriesResponse, _oproto: org.apache.thrift.protocol.TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: org.apache.thrift.protocol.TProtocol): StoriesResponse = StoriesResponse.decode(_iprot)
    override lazy val metaData: com.twitter.scrooge.ThriftStructMetaData[StoriesResponse] = StoriesResponse.metaData
  }

  /**
   * The default read-only implementation of StoriesResponse.  You typically should not need to
   * directly reference this class; instead, use the StoriesResponse.apply method to construct
   * new instances.
   */
  class Immutable(
      val status: String,
      val total: Int,
      val results: Seq[com.gu.story.model.v1.Story],
      override val _passthroughFields: scala.collection.immutable.Map[Short, com.twitter.scrooge.TFieldBlob])
    extends StoriesResponse {
    /**
     * Auxiliary constructor for callers that have no passthrough fields; it fills in an empty map.
     */
    def this(
      status: String,
      total: Int,
      results: Seq[com.gu.story.model.v1.Story] = Seq[com.gu.story.model.v1.Story]()
    ) = this(
      status,
      total,
      results,
      Map.empty
    )
  }

  /**
   * This is another Immutable, this however keeps strings as lazy values that are lazily decoded from the backing
   * array byte on read.
   */
  private[this] class LazyImmutable(
      _proto: LazyTProtocol,
      _buf: Array[Byte],
      _start_offset: Int,
      _end_offset: Int,
      statusOffset: Int,
      val total: Int,
      val results: Seq[com.gu.story.model.v1.Story],
      override val _passthroughFields: scala.collection.immutable.Map[Short, com.twitter.scrooge.TFieldBlob])
    extends StoriesResponse {

      /**
       * With a LazyTProtocol output, the original bytes from start to end offset are copied out
       * as-is, for example 240 bytes when start is 10 and end is 250, skipping validation and
       * re-encoding.
       */
      override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
        _oprot match {
          case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
          // Any other protocol goes through the trait's write, which validates and encodes field
          // by field, and that reads status and so decodes it.
          case _ => super.write(_oprot)
        }
      }


    /**
     * Decoded from the backing array on first access and then cached; an offset of -1 gives null.
     */
    lazy val status: String =
      if (statusOffset == -1)
        null
      else {
        _proto.decodeString(_buf, statusOffset)
      }

    /**
     * Override the super hash code to make it a lazy val rather than def.
     */
    override lazy val hashCode: Int = super.hashCode
  }

  /**
   * This Proxy trait allows you to extend the StoriesResponse trait with additional state or
   * behavior and implement the read-only methods from StoriesResponse using an underlying
   * instance.
   */
  trait Proxy extends StoriesResponse {
    /**
     * Implementers supply the wrapped instance, and every field accessor below reads through it on
     * each call.
     */
    protected def _underlying_StoriesResponse: StoriesResponse
    override def status: String = _underlying_StoriesResponse.status
    override def total: Int = _underlying_StoriesResponse.total
    override def results: Seq[com.gu.story.model.v1.Story] = _underlying_StoriesResponse.results
    /**
     * Passthrough fields are delegated too, so a proxy writes and compares with the wrapped
     * value's unknown fields.
     */
    override def _passthroughFields: scala.collection.immutable.Map[Short, com.twitter.scrooge.TFieldBlob] = _underlying_StoriesResponse._passthroughFields
  }
}

/**
 * Abstract view of the struct: implementations supply the three fields and, optionally,
 * passthrough blobs, and the rest of the behaviour is built on those.
 */
trait StoriesResponse
  extends com.twitter.scrooge.ThriftStruct
  with scala.Product3[String, Int, Seq[com.gu.story.model.v1.Story]]
  with com.twitter.scrooge.ValidatingThriftStruct[StoriesResponse]
  with java.io.Serializable
{
  import StoriesResponse._

  def status: String
  def total: Int
  def results: Seq[com.gu.story.model.v1.Story]

  /**
   * Defaults to empty; Immutable and LazyImmutable override it with whatever the decoder or
   * constructor supplied.
   */
  def _passthroughFields: scala.collection.immutable.Map[Short, com.twitter.scrooge.TFieldBlob] = scala.collection.immutable.Map.empty[Short, com.twitter.scrooge.TFieldBlob]

  /**
   * These Product3 accessors map _1, _2 and _3 to status, total and results, in the same order as
   * productElement and toTuple.
   */
  def _1: String = status
  def _2: Int = total
  def _3: Seq[com.gu.story.model.v1.Story] = results

  def toTuple: _root_.scala.Tuple3[String, Int, Seq[com.gu.story.model.v1.Story]] = {
    (
      status,
      total,
      results
    )
  }



  /**
   * Returns the stored passthrough blob for an unknown id, or else encodes the named known field's
   * value with TCompactProtocol into a fresh in-memory buffer.
   */
  def getFieldBlob(_fieldId: Short): Option[com.twitter.scrooge.TFieldBlob] = {
    // Both buffer and protocol are lazy, so nothing is allocated when the id is unknown or the
    // field value is null.
    lazy val _buff = new org.apache.thrift.transport.TMemoryBuffer(32)
    lazy val _oprot = new org.apache.thrift.protocol.TCompactProtocol(_buff)
    _passthroughFields.get(_fieldId) match {
      case blob: _root_.scala.Some[com.twitter.scrooge.TFieldBlob] => blob
      case _root_.scala.None => {
        val _fieldOpt: _root_.scala.Option[org.apache.thrift.protocol.TField] =
          _fieldId match {
            case 1 => {
              // A null status or results yields None rather than an encoded blob.
              if (status ne null) {
                writeStatusValue(status, _oprot)
                _root_.scala.Some(StatusField)
              } else {
                _root_.scala.None
              }
            }
            // total is an Int and can't be null, so id 2 always yields a blob.
            case 2 => {
              writeTotalValue(total, _oprot)
              _root_.scala.Some(TotalField)
            }
            case 3 => {
              if (results ne null) {
                writeResultsValue(results, _oprot)
                _root_.scala.Some(ResultsField)
              } else {
                _root_.scala.None
              }
            }
            // Ids other than 1, 2 and 3 with no stored passthrough blob give None.
            case _ => _root_.scala.None
          }
        _fieldOpt match {
          case _root_.scala.Some(_field) =>
            _root_.scala.Some(new com.twitter.scrooge.TFieldBlob(_field, com.twitter.io.Buf.ByteArray.Owned(_buff.getArray)))
          case _root_.scala.None =>
            _root_.scala.None
        }
      }
    }
  }

  /**
   * Ids that give no blob are left out, and a repeated id appears once in the resulting map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): Map[Short, com.twitter.scrooge.TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Backing implementation of "modified" methods: setField()
   */
  def setField(_blob: com.twitter.scrooge.TFieldBlob): StoriesResponse = {
    // Starts from the current values so that only the field named by the blob's id changes in the
    // returned copy.
    var status: String = this.status
    var total: Int = this.total
    var results: Seq[com.gu.story.model.v1.Story] = this.results
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 1 => {
        status = readStatusValue(_blob.read)
      }
      case 2 => {
        total = readTotalValue(_blob.read)
      }
      case 3 => {
        results = readResultsValue(_blob.read)
      }
      // An unknown id is added to the passthrough map, replacing any blob already stored under
      // that id.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      status,
      total,
      results,
      _passthroughFields
    )
  }

  /**
   * Backing implementation of "unsetField"
   */
  def unsetField(_fieldId: Short): StoriesResponse = {
    // Resets the chosen field to its unset value (null, 0 or an empty Seq) and returns a new
    // Immutable.
    var status: String = this.status
    var total: Int = this.total
    var results: Seq[com.gu.story.model.v1.Story] = this.results

    _fieldId match {
      case 1 => status = null
      case 2 => total = 0
      case 3 => results = Seq[com.gu.story.model.v1.Story]()
      case _ =>
    }
    // The id is also removed from passthrough on every call, so for an unknown id only that blob
    // goes away, and a known id leaves the fields unchanged apart from the reset.
    new Immutable(
      status,
      total,
      results,
      _passthroughFields - (_fieldId)
    )
  }

  /**
   * Backing implementation of "unset" methods
   */
  def unsetStatus: StoriesResponse = unsetField(1)
  /**
   * Each unset helper is unsetField with its fixed id.
   */
  def unsetTotal: StoriesResponse = unsetField(2)
  def unsetResults: StoriesResponse = unsetField(3)


  /**
   * Emits status, total and results in id order, then any passthrough blobs, then the stop marker.
   */
  override def write(_oprot: org.apache.thrift.protocol.TProtocol): Unit = {
    // Throws TProtocolException before anything reaches the output if status or results is null.
    validate(this)
    _oprot.writeStructBegin(Struct)
    if (status ne null) writeStatusField(status, _oprot)
    writeTotalField(total, _oprot)
    if (results ne null) writeResultsField(results, _oprot)
    // Passthrough blobs carry their own field headers, so each is written whole as it was read.
    if (_passthroughFields.nonEmpty) {
      _passthroughFields.values.foreach { _.write(_oprot) }
    }
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  /**
   * Each parameter defaults to the current value, including passthrough, so copy(total = 5) keeps
   * the status, the results and any unknown fields.
   */
  def copy(
    status: String = this.status,
    total: Int = this.total,
    results: Seq[com.gu.story.model.v1.Story] = this.results,
    _passthroughFields: scala.collection.immutable.Map[Short, com.twitter.scrooge.TFieldBlob] = this._passthroughFields
  ): StoriesResponse =
    new Immutable(
      status,
      total,
      results,
      _passthroughFields
    )

  /**
   * Any StoriesResponse implementation can compare equal to another, whether it is Immutable,
   * LazyImmutable or a Proxy.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[StoriesResponse]

  /**
   * Equality needs the same product elements in order and equal passthrough maps, so two values
   * that differ only in unknown fields are not equal.
   */
  private def _equals(x: StoriesResponse, y: StoriesResponse): Boolean =
      x.productArity == y.productArity &&
        x.productIterator.sameElements(y.productIterator) &&
        x._passthroughFields == y._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _equals(this, other.asInstanceOf[StoriesResponse])

  /**
   * Uses Scala's product hashing over the product elements; LazyImmutable caches this value in a
   * lazy val.
   */
  override def hashCode(): Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString(): String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productArity: Int = 3

  /**
   * Indexes 0 to 2 match productArity; any other index throws IndexOutOfBoundsException.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.status
    case 1 => this.total
    case 2 => this.results
    case _ => throw new IndexOutOfBoundsException(n.toString())
  }

  /**
   * This prefix is the name that toString places before the field values.
   */
  override def productPrefix: String = "StoriesResponse"

  /**
   * Points each instance back to the companion object, which is the codec that validates and
   * decodes this type.
   */
  def _codec: com.twitter.scrooge.ValidatingThriftStructCodec3[StoriesResponse] = StoriesResponse
}
