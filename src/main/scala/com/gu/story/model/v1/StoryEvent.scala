/*
 * Defines a Thrift record with three required strings and a required list of Content records, plus
 * its codec for encoding, decoding, validation and per-field blob access. decode chooses
 * lazyDecode for a LazyTProtocol, which only notes where each string sits in the buffer, and
 * eagerDecode for any other protocol, which reads every value at once. Both decoders keep fields
 * with unknown ids as passthrough blobs, and write emits them again after the four known fields,
 * so unknown data survives a round trip. setField, unsetField and copy each return a new Immutable
 * instead of changing the receiver, and write runs validate before any bytes are written.
 */
package com.gu.story.model.v1

import com.twitter.io.Buf
import com.twitter.scrooge.{
  LazyTProtocol,
  TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo, ThriftStructMetaData,
  ValidatingThriftStruct, ValidatingThriftStructCodec3}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.immutable
import scala.collection.mutable.Builder
import scala.collection.mutable.ArrayBuffer
import scala.collection.Map
import com.twitter.scrooge.validation.MissingRequiredField

object StoryEvent extends ValidatingThriftStructCodec3[StoryEvent] with Serializable {
  /**
   * One shared empty map, used whenever decoding meets no unknown fields, so such records don't
   * each build their own map.
   */
  val NoPassthroughFields = immutable.Map.empty[Short, TFieldBlob]
  val Struct = new TStruct("StoryEvent")
  /**
   * Field ids 1 to 4 and their wire types must match the schema, because both decoders match on
   * these ids and writeXField emits these headers.
   */
  val IdField = new TField("id", TType.STRING, 1)
  val IdFieldManifest = implicitly[Manifest[String]]
  val NameField = new TField("name", TType.STRING, 2)
  val NameFieldManifest = implicitly[Manifest[String]]
  val SummaryField = new TField("summary", TType.STRING, 3)
  val SummaryFieldManifest = implicitly[Manifest[String]]
  val ContentField = new TField("content", TType.LIST, 4)
  /**
   * The manifests record each field's runtime type for fieldInfos; for content the element type
   * Content is passed on its own as well.
   */
  val ContentFieldManifest = implicitly[Manifest[Seq[Content]]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: scala.List[ThriftStructFieldInfo] = scala.List[ThriftStructFieldInfo](
    new ThriftStructFieldInfo(
      IdField,
      false,
      true,
      IdFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable.Map[String, String](),
      immutable.Map[String, String](),
      _root_.scala.None
    ),
    new ThriftStructFieldInfo(
      NameField,
      false,
      true,
      NameFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable.Map[String, String](),
      immutable.Map[String, String](),
      _root_.scala.None
    ),
    new ThriftStructFieldInfo(
      SummaryField,
      false,
      true,
      SummaryFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable.Map[String, String](),
      immutable.Map[String, String](),
      _root_.scala.None
    ),
    new ThriftStructFieldInfo(
      ContentField,
      false,
      true,
      ContentFieldManifest,
      _root_.scala.None,
      _root_.scala.Some(implicitly[Manifest[Content]]),
      immutable.Map[String, String](),
      immutable.Map[String, String](),
      _root_.scala.None
    )
  )

  /**
   * No struct-level annotations, so this is always an empty map.
   */
  lazy val structAnnotations: immutable.Map[String, String] =
    immutable.Map[String, String]()

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: StoryEvent): Unit = {
    // Stops at the first null in the order id, name, summary, content. Only null is rejected, so
    // an empty string or an empty content list passes.
    if (_item.id == null) throw new TProtocolException("Required field id cannot be null")
    if (_item.name == null) throw new TProtocolException("Required field name cannot be null")
    if (_item.summary == null) throw new TProtocolException("Required field summary cannot be null")
    if (_item.content == null) throw new TProtocolException("Required field content cannot be null")
  }

  /**
   * Gathers every issue instead of throwing at the first. fieldInfos(0) to fieldInfos(3) must stay
   * in declaration order, or a missing field would be reported under the wrong name. validateField
   * runs on every value, even a null one.
   */
  def validateNewInstance(item: StoryEvent): scala.Seq[com.twitter.scrooge.validation.Issue] = {
    val buf = scala.collection.mutable.ListBuffer.empty[com.twitter.scrooge.validation.Issue]
    if (item.id == null) {
      buf += new MissingRequiredField(fieldInfos(0))
    }
    buf ++= validateField(item.id)
    if (item.name == null) {
      buf += new MissingRequiredField(fieldInfos(1))
    }
    buf ++= validateField(item.name)
    if (item.summary == null) {
      buf += new MissingRequiredField(fieldInfos(2))
    }
    buf ++= validateField(item.summary)
    if (item.content == null) {
      buf += new MissingRequiredField(fieldInfos(3))
    }
    buf ++= validateField(item.content)
    buf.toList
  }

  /**
   * Builds a copy with no unknown fields at this level, and strips them from each Content element
   * too through Content.withoutPassthroughFields.
   */
  def withoutPassthroughFields(original: StoryEvent): StoryEvent =
    new Immutable(
      id =
        original.id,
      name =
        original.name,
      summary =
        original.summary,
      content =
        original.content.map(Content.withoutPassthroughFields)
    )

  /**
   * Delegates to write, so encoding validates first and throws on any null required field.
   */
  override def encode(_item: StoryEvent, _oproto: TProtocol): Unit = {
    _item.write(_oproto)
  }

  /**
   * Strings are not decoded here: only their byte offsets are kept, with -1 meaning unseen. The
   * start offset is taken before readStructBegin so that LazyImmutable can later copy the whole
   * struct's bytes unchanged.
   */
  private[this] def lazyDecode(_iprot: LazyTProtocol): StoryEvent = {

    var idOffset: Int = -1
    var _got_id = false
    var nameOffset: Int = -1
    var _got_name = false
    var summaryOffset: Int = -1
    var _got_summary = false
    var content: Seq[Content] = Seq[Content]()
    var _got_content = false
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable.Map[Short, TFieldBlob]] = null
    var _done = false
    val _start_offset = _iprot.offset

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { // id
            _field.`type` match {
              case TType.STRING => {
                // offsetSkipString returns where the string lies and moves the reader past it. If
                // an id repeats, the last offset wins.
                idOffset = _iprot.offsetSkipString
                _got_id = true
              }
              case _actualType => {
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'id' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 2 => { // name
            _field.`type` match {
              case TType.STRING => {
                nameOffset = _iprot.offsetSkipString
                _got_name = true
              }
              case _actualType => {
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'name' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 3 => { // summary
            _field.`type` match {
              case TType.STRING => {
                summaryOffset = _iprot.offsetSkipString
                _got_summary = true
              }
              case _actualType => {
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'summary' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 4 => { // content
            _field.`type` match {
              case TType.LIST => {
                // content is decoded in full even on the lazy path, since it holds nested records
                // and not a single string.
                content = readContentValue(_iprot)
                _got_content = true
              }
              case _actualType => {
                val _expectedType = TType.LIST
                throw new TProtocolException(
                  "Received wrong type for field 'content' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          // Any id other than 1 to 4 is read whole as a blob. The builder is made only when the
          // first unknown field appears, and a repeated unknown id keeps its last blob.
          case _ => {
            if (_passthroughFields == null)
              _passthroughFields = immutable.Map.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
          }
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // The required checks run only after STOP, so fields may arrive in any order, but leaving out
    // any one of the four throws.
    if (!_got_id) throw new TProtocolException("Required field 'id' was not found in serialized data for struct StoryEvent")
    if (!_got_name) throw new TProtocolException("Required field 'name' was not found in serialized data for struct StoryEvent")
    if (!_got_summary) throw new TProtocolException("Required field 'summary' was not found in serialized data for struct StoryEvent")
    if (!_got_content) throw new TProtocolException("Required field 'content' was not found in serialized data for struct StoryEvent")
    // The current offset, taken after readStructEnd, marks the end of the byte range that
    // LazyImmutable.write copies.
    new LazyImmutable(
      _iprot,
      _iprot.buffer,
      _start_offset,
      _iprot.offset,
      idOffset,
      nameOffset,
      summaryOffset,
      content,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /**
   * The runtime type of the protocol picks the path. Both paths give a StoryEvent that compares
   * equal for the same bytes.
   */
  override def decode(_iprot: TProtocol): StoryEvent =
    _iprot match {
      case i: LazyTProtocol => lazyDecode(i)
      case i => eagerDecode(i)
    }

  /**
   * Same loop as lazyDecode, but strings are read into local values right away and the result is a
   * plain Immutable.
   */
  private[v1] def eagerDecode(_iprot: TProtocol): StoryEvent = {
    var id: String = null
    var _got_id = false
    var name: String = null
    var _got_name = false
    var summary: String = null
    var _got_summary = false
    // The empty default never reaches a result by itself, because a missing field 4 still fails
    // the check below.
    var content: Seq[Content] = Seq[Content]()
    var _got_content = false
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable.Map[Short, TFieldBlob]] = null
    var _done = false

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { // id
            _field.`type` match {
              case TType.STRING => {
                id = readIdValue(_iprot)
                _got_id = true
              }
              case _actualType => {
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'id' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 2 => { // name
            _field.`type` match {
              case TType.STRING => {
                name = readNameValue(_iprot)
                _got_name = true
              }
              case _actualType => {
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'name' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 3 => { // summary
            _field.`type` match {
              case TType.STRING => {
                summary = readSummaryValue(_iprot)
                _got_summary = true
              }
              case _actualType => {
                val _expectedType = TType.STRING
                throw new TProtocolException(
                  "Received wrong type for field 'summary' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 4 => { // content
            _field.`type` match {
              case TType.LIST => {
                content = readContentValue(_iprot)
                _got_content = true
              }
              case _actualType => {
                val _expectedType = TType.LIST
                throw new TProtocolException(
                  "Received wrong type for field 'content' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case _ => {
            if (_passthroughFields == null)
              _passthroughFields = immutable.Map.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
          }
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    if (!_got_id) throw new TProtocolException("Required field 'id' was not found in serialized data for struct StoryEvent")
    if (!_got_name) throw new TProtocolException("Required field 'name' was not found in serialized data for struct StoryEvent")
    if (!_got_summary) throw new TProtocolException("Required field 'summary' was not found in serialized data for struct StoryEvent")
    if (!_got_content) throw new TProtocolException("Required field 'content' was not found in serialized data for struct StoryEvent")
    // Unknown fields, if any, are frozen into an immutable map; otherwise the shared empty map is
    // used.
    new Immutable(
      id,
      name,
      summary,
      content,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /**
   * Performs no checks, so nulls are accepted here and only rejected by write. Leaving out content
   * gives an empty list, and there are no passthrough fields.
   */
  def apply(
    id: String,
    name: String,
    summary: String,
    content: Seq[Content] = Seq[Content]()
  ): StoryEvent =
    new Immutable(
      id,
      name,
      summary,
      content
    )

  /**
   * Always returns Some, so a pattern match on StoryEvent(id, name, summary, content) never fails
   * on the shape.
   */
  def unapply(_item: StoryEvent): _root_.scala.Option[_root_.scala.Tuple4[String, String, String, Seq[Content]]] = _root_.scala.Some(_item.toTuple)


  /**
   * Visible across the package so that eagerDecode and setField share the same read.
   */
  @inline private[v1] def readIdValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  /**
   * Writes the field header, then the value, then the field end; getFieldBlob calls only the value
   * part because a blob carries its header separately.
   */
  @inline private def writeIdField(id_item: String, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(IdField)
    writeIdValue(id_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeIdValue(id_item: String, _oprot: TProtocol): Unit = {
    _oprot.writeString(id_item)
  }

  @inline private[v1] def readNameValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  @inline private def writeNameField(name_item: String, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(NameField)
    writeNameValue(name_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeNameValue(name_item: String, _oprot: TProtocol): Unit = {
    _oprot.writeString(name_item)
  }

  @inline private[v1] def readSummaryValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  @inline private def writeSummaryField(summary_item: String, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(SummaryField)
    writeSummaryValue(summary_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeSummaryValue(summary_item: String, _oprot: TProtocol): Unit = {
    _oprot.writeString(summary_item)
  }

  /**
   * An empty list returns Nil without allocating. Otherwise the buffer is sized to the declared
   * count and exactly that many Content records are decoded, so a header of size 3 means three
   * Content.decode calls.
   */
  @inline private[v1] def readContentValue(_iprot: TProtocol): Seq[Content] = {
    val _list = _iprot.readListBegin()
    if (_list.size == 0) {
      _iprot.readListEnd()
      Nil
    } else {
      val _rv = new ArrayBuffer[Content](_list.size)
      var _i = 0
      while (_i < _list.size) {
        _rv += {
          Content.decode(_iprot)
        }
        _i += 1
      }
      _iprot.readListEnd()
      _rv
    }
  }

  @inline private def writeContentField(content_item: Seq[Content], _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(ContentField)
    writeContentValue(content_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeContentValue(content_item: Seq[Content], _oprot: TProtocol): Unit = {
    // The list header declares struct elements and the count from content_item.size, so the loop
    // below must write exactly that many.
    _oprot.writeListBegin(new TList(TType.STRUCT, content_item.size))
    // Indexed sequences are walked by index. Any other Seq, such as a List where each index lookup
    // walks from the head, uses foreach to stay linear.
    content_item match {
      case _: IndexedSeq[Content] => {
        var _i = 0
        val _size = content_item.size
        while (_i < _size) {
          content_item(_i).write(_oprot)
          _i += 1
        }
      }
      case _ => {
        content_item.foreach { content_item_element =>
          content_item_element.write(_oprot)
        }
      }
    }
    _oprot.writeListEnd()
  }

  /**
   * A plain codec for Immutable; decode goes through StoryEvent.decode, so it too picks the lazy
   * or eager path by protocol type.
   */
  object Immutable extends ThriftStructCodec3[StoryEvent] with Serializable {
    override def encode(_item: StoryEvent, _oproto: TProtocol): Unit = { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): StoryEvent = StoryEvent.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[StoryEvent] = StoryEvent.metaData
  }

  /**
   * The default read-only implementation of StoryEvent.  You typically should not need to
   * directly reference this class; consider using the StoryEvent.apply factory method instead.
   */
  class Immutable(
    val id: String,
    val name: String,
    val summary: String,
    val content: Seq[Content],
    override val _passthroughFields: immutable.Map[Short, TFieldBlob])
  extends StoryEvent {
    /**
     * Convenience constructor used by apply, giving an instance with no passthrough fields.
     */
    def this(
      id: String,
      name: String,
      summary: String,
      content: Seq[Content] = Seq[Content]()
    ) = this(
      id,
      name,
      summary,
      content,
      Map.empty
    )
  }

  /**
   * This Immutable variant is used when decoding using the LazyTProtocol
   */
  private[this] class LazyImmutable(
      _proto: LazyTProtocol,
      _buf: Array[Byte],
      _start_offset: Int,
      _end_offset: Int,
      idOffset: Int,
      nameOffset: Int,
      summaryOffset: Int,
      override val content: Seq[Content],
      override val _passthroughFields: immutable.Map[Short, TFieldBlob])
    extends StoryEvent {

    /**
     * When writing to a LazyTProtocol, the bytes read in are copied back unchanged, with no
     * validation and no re-encoding. Any other protocol gets the normal validated field-by-field
     * write.
     */
    override def write(_oprot: TProtocol): Unit = {
      _oprot match {
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * Decoded on first access, then kept. An offset of -1 would give null, but lazyDecode throws
     * before building an instance without an id.
     */
    lazy val id: String =
      if (idOffset == -1)
        null
      else {
        _proto.decodeString(_buf, idOffset)
      }
    /**
     * Decoded from the shared buffer on first access, in the same way as id.
     */
    lazy val name: String =
      if (nameOffset == -1)
        null
      else {
        _proto.decodeString(_buf, nameOffset)
      }
    /**
     * Decoded from the shared buffer on first access, in the same way as id.
     */
    lazy val summary: String =
      if (summaryOffset == -1)
        null
      else {
        _proto.decodeString(_buf, summaryOffset)
      }

    /**
     * Override the super hash code to make it a lazy val rather than def, so it is
     * computed only once. Instances of this private class are only built from
     * serialized data.
     */
    override lazy val hashCode: Int = super.hashCode
  }

  /**
   * A StoryEvent that delegates every field to an underlying instance.
   */
  trait Proxy
    extends StoryEvent
  {
    /**
     * Subclasses supply the wrapped record; each accessor below reads through it on every call
     * instead of storing a copy.
     */
    protected def _underlying_StoryEvent: StoryEvent
    override def id: String = _underlying_StoryEvent.id
    override def name: String = _underlying_StoryEvent.name
    override def summary: String = _underlying_StoryEvent.summary
    override def content: Seq[Content] = _underlying_StoryEvent.content
    override def _passthroughFields = _underlying_StoryEvent._passthroughFields
  }
}

/**
 * Both implementations expose the four fields in order as a Product4, so equality, hashing and
 * toString are based on field values.
 */
trait StoryEvent
  extends ThriftStruct
  with scala.Product4[String, String, String, Seq[Content]]
  with ValidatingThriftStruct[StoryEvent]
  with java.io.Serializable
{
  import StoryEvent._

  def id: String
  def name: String
  def summary: String
  def content: Seq[Content]

  /**
   * Empty unless an implementation overrides it with the unknown fields kept from decoding or
   * setField.
   */
  def _passthroughFields: immutable.Map[Short, TFieldBlob] = immutable.Map.empty

  /**
   * Tuple-style accessors follow field id order: _1 is id and _4 is content.
   */
  def _1 = id
  def _2 = name
  def _3 = summary
  def _4 = content

  /**
   * Used by unapply, so the tuple order must stay id, name, summary, content.
   */
  def toTuple: _root_.scala.Tuple4[String, String, String, Seq[Content]] = {
    (
      id,
      name,
      summary,
      content
    )
  }

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and not null, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // Lazy, so the buffer and protocol are built only when a known, non-null field has to be
    // serialized; a passthrough hit or an unknown id allocates nothing.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    // A stored passthrough blob is preferred over serializing a known field with the same id.
    _passthroughFields.get(_fieldId) match {
      case blob: _root_.scala.Some[TFieldBlob] => blob
      case _root_.scala.None => {
        val _fieldOpt: _root_.scala.Option[TField] =
          _fieldId match {
            case 1 =>
              // A null field gives None instead of a blob; for example, after unsetId,
              // getFieldBlob(1) returns None.
              if (id ne null) {
                writeIdValue(id, _oprot)
                _root_.scala.Some(StoryEvent.IdField)
              } else {
                _root_.scala.None
              }
            case 2 =>
              if (name ne null) {
                writeNameValue(name, _oprot)
                _root_.scala.Some(StoryEvent.NameField)
              } else {
                _root_.scala.None
              }
            case 3 =>
              if (summary ne null) {
                writeSummaryValue(summary, _oprot)
                _root_.scala.Some(StoryEvent.SummaryField)
              } else {
                _root_.scala.None
              }
            case 4 =>
              if (content ne null) {
                writeContentValue(content, _oprot)
                _root_.scala.Some(StoryEvent.ContentField)
              } else {
                _root_.scala.None
              }
            case _ => _root_.scala.None
          }
        _fieldOpt match {
          case _root_.scala.Some(_field) =>
            // The blob pairs the static field descriptor with the compact-encoded bytes held in
            // the buffer.
            _root_.scala.Some(TFieldBlob(_field, Buf.ByteArray.Owned(_buff.getArray())))
          case _root_.scala.None =>
            _root_.scala.None
        }
      }
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): immutable.Map[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field is a known
   * field, the blob is decoded and the field is set to the decoded value.  If the field
   * is unknown, the blob is stored in _passthroughFields.
   */
  def setField(_blob: TFieldBlob): StoryEvent = {
    // Starts from this record's current values and replaces at most one, so every other field,
    // passthrough entries included, carries over to the new Immutable.
    var id: String = this.id
    var name: String = this.name
    var summary: String = this.summary
    var content: Seq[Content] = this.content
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 1 => {
        // The blob's own reader decodes the value the same way decoding does for id.
        id = readIdValue(_blob.read)
      }
      case 2 => {
        name = readNameValue(_blob.read)
      }
      case 3 => {
        summary = readSummaryValue(_blob.read)
      }
      case 4 => {
        // A content blob is decoded back into a list of Content values with the list reader.
        content = readContentValue(_blob.read)
      }
      // An unknown id is added to the passthrough map, replacing any earlier blob with that id.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      id,
      name,
      summary,
      content,
      _passthroughFields
    )
  }

  /**
   * If the field is known, it is reverted to its default value.  In any case the field is
   * removed from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): StoryEvent = {
    // Strings are set back to null and content to an empty list. Unsetting id, name or summary
    // therefore makes the result fail validation the next time it is written.
    var id: String = this.id
    var name: String = this.name
    var summary: String = this.summary
    var content: Seq[Content] = this.content

    _fieldId match {
      case 1 => id = null
      case 2 => name = null
      case 3 => summary = null
      case 4 => content = Seq[Content]()
      // Unknown ids leave all four fields as they are; only the passthrough removal below applies.
      case _ =>
    }
    new Immutable(
      id,
      name,
      summary,
      content,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Unsets field 1 (id); the new record throws in write until id is set again.
   */
  def unsetId: StoryEvent = unsetField(1)

  def unsetName: StoryEvent = unsetField(2)

  def unsetSummary: StoryEvent = unsetField(3)

  /**
   * Unsets field 4; unlike the string fields, this leaves an empty list, which still passes
   * validation.
   */
  def unsetContent: StoryEvent = unsetField(4)


  /**
   * validate runs before writeStructBegin, so a null required field throws before anything reaches
   * the protocol.
   */
  override def write(_oprot: TProtocol): Unit = {
    StoryEvent.validate(this)
    _oprot.writeStructBegin(Struct)
    if (id ne null) writeIdField(id, _oprot)
    if (name ne null) writeNameField(name, _oprot)
    if (summary ne null) writeSummaryField(summary, _oprot)
    if (content ne null) writeContentField(content, _oprot)
    if (_passthroughFields.nonEmpty) {
      // Each blob writes its own field header, so unknown fields come out after the known ones, in
      // the map's order.
      _passthroughFields.values foreach { _.write(_oprot) }
    }
    // The STOP marker ends the struct; decoders loop until they read it.
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  /**
   * Any argument may be left out to keep the current value. Like apply, copy performs no
   * validation.
   */
  def copy(
    id: String = this.id,
    name: String = this.name,
    summary: String = this.summary,
    content: Seq[Content] = this.content,
    _passthroughFields: immutable.Map[Short, TFieldBlob] = this._passthroughFields
  ): StoryEvent =
    new Immutable(
      id,
      name,
      summary,
      content,
      _passthroughFields
    )

  /**
   * Any StoryEvent may compare equal to another, whether it is an Immutable, a LazyImmutable or a
   * Proxy.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[StoryEvent]

  /**
   * Compares the four fields in order, then the passthrough maps. A content ArrayBuffer and a
   * content List with the same elements compare equal.
   */
  private def _equals(x: StoryEvent, y: StoryEvent): Boolean =
      x.productArity == y.productArity &&
      x.productIterator.sameElements(y.productIterator) &&
      x._passthroughFields == y._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _equals(this, other.asInstanceOf[StoryEvent])

  /**
   * Hashes only the product elements and leaves out passthrough fields, so equal records still
   * hash the same.
   */
  override def hashCode: Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString: String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productArity: Int = 4

  /**
   * Indices 0 to 3 map to the fields in id order; any other index throws IndexOutOfBoundsException
   * with that index as the message.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.id
    case 1 => this.name
    case 2 => this.summary
    case 3 => this.content
    case _ => throw new IndexOutOfBoundsException(n.toString())
  }

  override def productPrefix: String = "StoryEvent"

  /**
   * Returns the companion, whose decode picks the lazy or eager path.
   */
  def _codec: ValidatingThriftStructCodec3[StoryEvent] = StoryEvent
}
