/*
 * Defines a Thrift story record with three required strings (id, name, summary) and two required
 * lists (StoryEvent events and Atom atoms), plus a map of unrecognised fields kept as raw blobs so
 * they survive a read and write round trip. The companion object is the codec. decode sends a
 * LazyTProtocol to lazyDecode, which records string offsets into the input buffer and builds
 * LazyImmutable; any other protocol goes to eagerDecode, which reads every value and builds
 * Immutable. Encoding goes through the trait's write: it validates the required fields, emits
 * fields 1 to 5, then the passthrough blobs, then a stop marker. The trait also offers per-field
 * compact-protocol blobs, set, unset and copy operations that return new Immutable instances, and
 * equality and hashing based on the product elements.
 */
package com.gu.story.model.v1

import com.twitter.io.Buf
import com.twitter.scrooge.{
  LazyTProtocol,
  TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo,
  ThriftStructMetaData, ValidatingThriftStruct, ValidatingThriftStructCodec3}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import scala.collection.immutable.{Map => ImmutableMap}
import scala.collection.mutable
import scala.collection.Map

import com.twitter.scrooge.validation.{Issue, MissingRequiredField}
import com.gu.contentatom.thrift.Atom

object Story extends ValidatingThriftStructCodec3[Story] with scala.Serializable {
  /**
   * Shared empty map that both decoders use when no unknown field was read, so no builder result
   * is needed in the common case.
   */
  val NoPassthroughFields = ImmutableMap.empty[Short, TFieldBlob]
  val Struct = new TStruct("Story")
  /**
   * The ids 1 to 5 declared here must match the case numbers in both decode loops and in
   * getFieldBlob, setField and unsetField, and the order of productElement, which counts from 0;
   * changing one id means changing all of them.
   */
  val IdField = new TField("id", TType.STRING, 1)
  val IdFieldManifest = implicitly[Manifest[String]]
  val NameField = new TField("name", TType.STRING, 2)
  val NameFieldManifest = implicitly[Manifest[String]]
  val SummaryField = new TField("summary", TType.STRING, 3)
  val SummaryFieldManifest = implicitly[Manifest[String]]
  val EventsField = new TField("events", TType.LIST, 4)
  val EventsFieldManifest = implicitly[Manifest[Seq[StoryEvent]]]
  val AtomsField = new TField("atoms", TType.LIST, 5)
  val AtomsFieldManifest = implicitly[Manifest[Seq[Atom]]]

  /**
   * validateNewInstance indexes this list by position (0 for id through 4 for atoms), so the entry
   * order must stay id, name, summary, events, atoms. The two flags mark each field as not
   * optional and required, and the list fields also carry their element manifest.
   */
  lazy val fieldInfos: List[ThriftStructFieldInfo] = List(
    new ThriftStructFieldInfo(
      IdField,
      false,
      true,
      IdFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      ImmutableMap.empty[String, String],
      ImmutableMap.empty[String, String],
      _root_.scala.None
    ),
    new ThriftStructFieldInfo(
      NameField,
      false,
      true,
      NameFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      ImmutableMap.empty[String, String],
      ImmutableMap.empty[String, String],
      _root_.scala.None
    ),
    new ThriftStructFieldInfo(
      SummaryField,
      false,
      true,
      SummaryFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      ImmutableMap.empty[String, String],
      ImmutableMap.empty[String, String],
      _root_.scala.None
    ),
    new ThriftStructFieldInfo(
      EventsField,
      false,
      true,
      EventsFieldManifest,
      _root_.scala.None,
      _root_.scala.Some(implicitly[Manifest[StoryEvent]]),
      ImmutableMap.empty[String, String],
      ImmutableMap.empty[String, String],
      _root_.scala.None
    ),
    new ThriftStructFieldInfo(
      AtomsField,
      false,
      true,
      AtomsFieldManifest,
      _root_.scala.None,
      _root_.scala.Some(implicitly[Manifest[Atom]]),
      ImmutableMap.empty[String, String],
      ImmutableMap.empty[String, String],
      _root_.scala.None
    )
  )

  /**
   * Story declares no struct-level annotations, so this is always empty.
   */
  lazy val structAnnotations: ImmutableMap[String, String] =
    ImmutableMap.empty[String, String]

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: Story) {
    // Throws on the first null in declaration order, so a Story with both id and atoms null
    // reports only the id message; write calls this before writing anything to the protocol.
    if (_item.id == null) throw new TProtocolException("Required field id cannot be null")
    if (_item.name == null) throw new TProtocolException("Required field name cannot be null")
    if (_item.summary == null) throw new TProtocolException("Required field summary cannot be null")
    if (_item.events == null) throw new TProtocolException("Required field events cannot be null")
    if (_item.atoms == null) throw new TProtocolException("Required field atoms cannot be null")
  }

  /**
   * Unlike validate, this collects problems instead of throwing: a Story with null name and null
   * atoms yields MissingRequiredField for fieldInfos(1) and fieldInfos(4), plus whatever
   * validateField returns for each of the five values.
   */
  override def validateNewInstance(item: Story): scala.Seq[Issue] = {
    val buf = mutable.ListBuffer.empty[Issue]
    if (item.id == null) buf += MissingRequiredField(fieldInfos(0))
    buf ++= validateField(item.id)
    if (item.name == null) buf += MissingRequiredField(fieldInfos(1))
    buf ++= validateField(item.name)
    if (item.summary == null) buf += MissingRequiredField(fieldInfos(2))
    buf ++= validateField(item.summary)
    if (item.events == null) buf += MissingRequiredField(fieldInfos(3))
    buf ++= validateField(item.events)
    if (item.atoms == null) buf += MissingRequiredField(fieldInfos(4))
    buf ++= validateField(item.atoms)
    buf.toList
  }

  /**
   * The five-argument Immutable constructor gives an empty passthrough map, and each nested
   * element goes through its own codec's withoutPassthroughFields; events and atoms must be
   * non-null here because they are mapped.
   */
  def withoutPassthroughFields(original: Story): Story =
    new Immutable(
      id = original.id,
      name = original.name,
      summary = original.summary,
      events = original.events.map(StoryEvent.withoutPassthroughFields),
      atoms = original.atoms.map(Atom.withoutPassthroughFields)
    )

  /**
   * Delegates to the item's own write, so a LazyImmutable can take its raw byte copy path.
   */
  override def encode(_item: Story, _oproto: TProtocol) { _item.write(_oproto) }

  /**
   * Strings are not decoded here: offsetSkipString records where each string starts and moves past
   * it, and LazyImmutable decodes it later. The lists are still decoded element by element. If a
   * known field appears twice, the later value overwrites the earlier one.
   */
  private[this] def lazyDecode(_iprot: LazyTProtocol): Story = {

    // -1 marks an unseen string, and LazyImmutable reads -1 as null; a missing required string
    // still throws below before -1 can reach it.
    var idOffset: Int = -1
    var _got_id = false
    var nameOffset: Int = -1
    var _got_name = false
    var summaryOffset: Int = -1
    var _got_summary = false
    var events: Seq[StoryEvent] = Seq[StoryEvent]()
    var _got_events = false
    var atoms: Seq[Atom] = Seq[Atom]()
    var _got_atoms = false
    // Stays null until the first unknown field, so a struct with only known fields allocates no
    // builder.
    var _passthroughFields: mutable.Builder[(Short, TFieldBlob), ImmutableMap[Short, TFieldBlob]] = null
    var _done = false
    // Captured before readStructBegin so that the stored byte range covers the whole struct, which
    // LazyImmutable.write re-emits verbatim.
    val _start_offset = _iprot.offset

    _iprot.readStructBegin()
    // Fields are read until a STOP header; field order on the wire does not matter because each id
    // is dispatched separately.
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => {
            _field.`type` match {
              case TType.STRING => {
                idOffset = _iprot.offsetSkipString
                _got_id = true
              }
              // A known id with the wrong wire type aborts decoding with both type names in the
              // message; it is not kept as a passthrough field.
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
          case 2 => {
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
          case 3 => {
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
          case 4 => {
            _field.`type` match {
              case TType.LIST => {
                // The same list reader as the eager path, so nested StoryEvent values are decoded
                // at once even here.
                events = readEventsValue(_iprot)
                _got_events = true
              }
              case _actualType => {
                val _expectedType = TType.LIST
                throw new TProtocolException(
                  "Received wrong type for field 'events' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 5 => {
            _field.`type` match {
              case TType.LIST => {
                atoms = readAtomsValue(_iprot)
                _got_atoms = true
              }
              case _actualType => {
                val _expectedType = TType.LIST
                throw new TProtocolException(
                  "Received wrong type for field 'atoms' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          // An unknown id is captured as a TFieldBlob keyed by its id; if the same unknown id
          // repeats, the map builder keeps the last blob.
          case _ => {
            if (_passthroughFields == null)
              _passthroughFields = ImmutableMap.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
          }
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // These checks run only after the whole struct is consumed; any value of the right type counts
    // as present, including an empty list.
    if (!_got_id) throw new TProtocolException("Required field 'id' was not found in serialized data for struct Story")
    if (!_got_name) throw new TProtocolException("Required field 'name' was not found in serialized data for struct Story")
    if (!_got_summary) throw new TProtocolException("Required field 'summary' was not found in serialized data for struct Story")
    if (!_got_events) throw new TProtocolException("Required field 'events' was not found in serialized data for struct Story")
    if (!_got_atoms) throw new TProtocolException("Required field 'atoms' was not found in serialized data for struct Story")
    // The end offset is taken after readStructEnd, so the stored range includes the stop marker.
    new LazyImmutable(
      _iprot,
      _iprot.buffer,
      _start_offset,
      _iprot.offset,
      idOffset,
      nameOffset,
      summaryOffset,
      events,
      atoms,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /**
   * The lazy path is taken only when the protocol is a LazyTProtocol, because only that protocol
   * exposes a buffer and offsets to keep.
   */
  override def decode(_iprot: TProtocol): Story =
    _iprot match {
      case i: LazyTProtocol => lazyDecode(i)
      case i => eagerDecode(i)
    }

  /**
   * Reads every field fully into local variables and then builds an Immutable; this is used for
   * every protocol that is not a LazyTProtocol.
   */
  private[v1] def eagerDecode(_iprot: TProtocol): Story = {
    var id: String = null
    var _got_id = false
    var name: String = null
    var _got_name = false
    var summary: String = null
    var _got_summary = false
    var events: Seq[StoryEvent] = Seq[StoryEvent]()
    var _got_events = false
    var atoms: Seq[Atom] = Seq[Atom]()
    var _got_atoms = false
    var _passthroughFields: mutable.Builder[(Short, TFieldBlob), ImmutableMap[Short, TFieldBlob]] = null
    var _done = false

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => {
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
          case 2 => {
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
          case 3 => {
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
          case 4 => {
            _field.`type` match {
              case TType.LIST => {
                events = readEventsValue(_iprot)
                _got_events = true
              }
              case _actualType => {
                val _expectedType = TType.LIST
                throw new TProtocolException(
                  "Received wrong type for field 'events' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 5 => {
            _field.`type` match {
              case TType.LIST => {
                atoms = readAtomsValue(_iprot)
                _got_atoms = true
              }
              case _actualType => {
                val _expectedType = TType.LIST
                throw new TProtocolException(
                  "Received wrong type for field 'atoms' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          // Unknown fields are handled as in lazyDecode: they are kept as blobs keyed by id, and
          // the last blob wins for a repeated id.
          case _ => {
            if (_passthroughFields == null)
              _passthroughFields = ImmutableMap.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
          }
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    if (!_got_id) throw new TProtocolException("Required field 'id' was not found in serialized data for struct Story")
    if (!_got_name) throw new TProtocolException("Required field 'name' was not found in serialized data for struct Story")
    if (!_got_summary) throw new TProtocolException("Required field 'summary' was not found in serialized data for struct Story")
    if (!_got_events) throw new TProtocolException("Required field 'events' was not found in serialized data for struct Story")
    if (!_got_atoms) throw new TProtocolException("Required field 'atoms' was not found in serialized data for struct Story")
    // Every required flag was checked above, so all five values came from the wire.
    new Immutable(
      id,
      name,
      summary,
      events,
      atoms,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /**
   * Only the lists have defaults (empty), and the passthrough map starts empty. Null strings are
   * accepted here and are rejected only when validate or write runs.
   */
  def apply(
    id: String,
    name: String,
    summary: String,
    events: Seq[StoryEvent] = Seq[StoryEvent](),
    atoms: Seq[Atom] = Seq[Atom]()
  ): Story =
    new Immutable(
      id,
      name,
      summary,
      events,
      atoms
    )

  /**
   * Always returns Some, so pattern matching on Story(id, name, summary, events, atoms) cannot
   * fail; passthrough fields are not part of the tuple.
   */
  def unapply(_item: Story): _root_.scala.Option[scala.Tuple5[String, String, String, Seq[StoryEvent], Seq[Atom]]] = _root_.scala.Some(_item.toTuple)

  /**
   * Reads a bare string with no field header; eagerDecode and setField (through the blob's own
   * protocol) both use it.
   */
  @inline private[v1] def readIdValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  /**
   * Wraps the value in the IdField header; getFieldBlob calls writeIdValue alone because the
   * header travels separately in the TFieldBlob.
   */
  @inline private def writeIdField(id_item: String, _oprot: TProtocol) {
    _oprot.writeFieldBegin(IdField)
    writeIdValue(id_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeIdValue(id_item: String, _oprot: TProtocol) {
    _oprot.writeString(id_item)
  }

  @inline private[v1] def readNameValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  @inline private def writeNameField(name_item: String, _oprot: TProtocol) {
    _oprot.writeFieldBegin(NameField)
    writeNameValue(name_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeNameValue(name_item: String, _oprot: TProtocol) {
    _oprot.writeString(name_item)
  }

  @inline private[v1] def readSummaryValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  @inline private def writeSummaryField(summary_item: String, _oprot: TProtocol) {
    _oprot.writeFieldBegin(SummaryField)
    writeSummaryValue(summary_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeSummaryValue(summary_item: String, _oprot: TProtocol) {
    _oprot.writeString(summary_item)
  }

  /**
   * An empty list still consumes its end marker and returns Nil. Otherwise a buffer sized to the
   * declared count is filled by that many StoryEvent.decode calls on the same protocol; for
   * example, a count of 3 gives three decode calls, and nested elements take the lazy path when
   * the protocol is lazy.
   */
  @inline private[v1] def readEventsValue(_iprot: TProtocol): Seq[StoryEvent] = {
    val _list = _iprot.readListBegin()
    if (_list.size == 0) {
      _iprot.readListEnd()
      Nil
    } else {
      val _rv = new mutable.ArrayBuffer[StoryEvent](_list.size)
      var _i = 0
      while (_i < _list.size) {
        _rv += {
          StoryEvent.decode(_iprot)
        }
        _i += 1
      }
      _iprot.readListEnd()
      _rv
    }
  }

  /**
   * Writes the events field header, then the list body through writeEventsValue.
   */
  @inline private def writeEventsField(events_item: Seq[StoryEvent], _oprot: TProtocol) {
    _oprot.writeFieldBegin(EventsField)
    writeEventsValue(events_item, _oprot)
    _oprot.writeFieldEnd()
  }

  /**
   * The list header declares STRUCT elements and the current size. Indexed sequences are walked by
   * index and other sequences by foreach, which avoids repeated positional lookups on linked
   * lists.
   */
  @inline private def writeEventsValue(events_item: Seq[StoryEvent], _oprot: TProtocol) {
    _oprot.writeListBegin(new TList(TType.STRUCT, events_item.size))
    events_item match {
      case _: IndexedSeq[_] => {
        var _i = 0
        val _size = events_item.size
        while (_i < _size) {
          val events_item_element = events_item(_i)
          events_item_element.write(_oprot)
          _i += 1
        }
      }
      case _ => events_item.foreach(_.write(_oprot))
    }
    _oprot.writeListEnd()
  }

  /**
   * Mirrors readEventsValue, with each element read by Atom.decode; an empty list returns Nil
   * after its end marker.
   */
  @inline private[v1] def readAtomsValue(_iprot: TProtocol): Seq[Atom] = {
    val _list = _iprot.readListBegin()
    if (_list.size == 0) {
      _iprot.readListEnd()
      Nil
    } else {
      val _rv = new mutable.ArrayBuffer[Atom](_list.size)
      var _i = 0
      while (_i < _list.size) {
        _rv += {
          Atom.decode(_iprot)
        }
        _i += 1
      }
      _iprot.readListEnd()
      _rv
    }
  }

  @inline private def writeAtomsField(atoms_item: Seq[Atom], _oprot: TProtocol) {
    _oprot.writeFieldBegin(AtomsField)
    writeAtomsValue(atoms_item, _oprot)
    _oprot.writeFieldEnd()
  }

  /**
   * Mirrors writeEventsValue, with each Atom writing itself as a STRUCT element.
   */
  @inline private def writeAtomsValue(atoms_item: Seq[Atom], _oprot: TProtocol) {
    _oprot.writeListBegin(new TList(TType.STRUCT, atoms_item.size))
    atoms_item match {
      case _: IndexedSeq[_] => {
        var _i = 0
        val _size = atoms_item.size
        while (_i < _size) {
          val atoms_item_element = atoms_item(_i)
          atoms_item_element.write(_oprot)
          _i += 1
        }
      }
      case _ => atoms_item.foreach(_.write(_oprot))
    }
    _oprot.writeListEnd()
  }

  /**
   * Codec view of the Immutable variant; it delegates decoding and metadata to Story, so decoding
   * through it can still produce a LazyImmutable.
   */
  object Immutable extends ThriftStructCodec3[Story] with scala.Serializable {
    override def encode(_item: Story, _oproto: TProtocol) { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): Story = Story.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[Story] = Story.metaData
  }

  /**
   * The default read-only implementation of Story.  You typically should not need to
   * directly reference this class; instead, use the Story.apply method to construct
   * new instances.
   */
  class Immutable(
    val id: String,
    val name: String,
    val summary: String,
    val events: Seq[StoryEvent],
    val atoms: Seq[Atom],
    override val _passthroughFields: ImmutableMap[Short, TFieldBlob])
    extends Story {
    /**
     * Auxiliary constructor used by apply and withoutPassthroughFields; it supplies an empty
     * passthrough map.
     */
    def this(
      id: String,
      name: String,
      summary: String,
      events: Seq[StoryEvent] = Seq[StoryEvent](),
      atoms: Seq[Atom] = Seq[Atom]()
    ) = this(
      id,
      name,
      summary,
      events,
      atoms,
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
    idOffset: Int,
    nameOffset: Int,
    summaryOffset: Int,
    val events: Seq[StoryEvent],
    val atoms: Seq[Atom],
    override val _passthroughFields: ImmutableMap[Short, TFieldBlob])
    extends Story {

    /**
     * Decoded from the shared byte array on first access and then cached; an offset of -1 yields
     * null.
     */
    lazy val id: String = if (idOffset == -1) null else {
      _proto.decodeString(_buf, idOffset)
    }
    lazy val name: String = if (nameOffset == -1) null else {
      _proto.decodeString(_buf, nameOffset)
    }
    lazy val summary: String = if (summaryOffset == -1) null else {
      _proto.decodeString(_buf, summaryOffset)
    }

    /**
     * Override the super hash code to make it a lazy val rather than def.
     */
    override lazy val hashCode: Int = super.hashCode

    /**
     * When the target is also a LazyTProtocol, the original struct bytes are copied as they are,
     * e.g. a struct read from offsets 10 to 90 is written as writeRaw(buf, 10, 80); this skips
     * validate and keeps the original field order and passthrough bytes. Any other protocol
     * re-encodes through the trait's write.
     */
    override def write(_oprot: TProtocol) {
      _oprot match {
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }
  }

  /**
   * Prefer to use this class if you are overriding Story.
   */
  trait Proxy extends Story {
    /**
     * Each accessor forwards to this underlying Story, so a subclass overrides only the fields it
     * changes and inherits the rest, including write and equality.
     */
    protected def _underlying_Story: Story
    override def id: String = _underlying_Story.id
    override def name: String = _underlying_Story.name
    override def summary: String = _underlying_Story.summary
    override def events: Seq[StoryEvent] = _underlying_Story.events
    override def atoms: Seq[Atom] = _underlying_Story.atoms
    override def _passthroughFields = _underlying_Story._passthroughFields
  }
}

/**
 * The public Story type is both a Thrift struct and a five-element product, so id, name, summary,
 * events and atoms double as _1 to _5 for tuple-style access, equality, hashing and toString.
 * Implementations supply the five values and the passthrough map.
 */
trait Story
  extends ThriftStruct
  with _root_.scala.Product5[String, String, String, Seq[StoryEvent], Seq[Atom]]
  with ValidatingThriftStruct[Story]
  with scala.Serializable {
  import Story._

  def id: String
  def name: String
  def summary: String
  def events: Seq[StoryEvent]
  def atoms: Seq[Atom]

  /**
   * Fields with ids this type does not know, kept as raw blobs; write re-emits them after the
   * known fields.
   */
  def _passthroughFields: ImmutableMap[Short, TFieldBlob]
  /**
   * Product5 accessors; the order fixes the tuple order used by toTuple, unapply and
   * productElement.
   */
  def _1: String = id
  def _2: String = name
  def _3: String = summary
  def _4: Seq[StoryEvent] = events
  def _5: Seq[Atom] = atoms

  def toTuple: _root_.scala.Tuple5[String, String, String, Seq[StoryEvent], Seq[Atom]] = {
    (
      id,
      name,
      summary,
      events,
      atoms
    )
  }

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): _root_.scala.Option[TFieldBlob] = {
    // Lazy so that a buffer and protocol are created only when a known field actually has to be
    // serialized.
    lazy val _buff = new TMemoryBuffer(32)
    lazy val _oprot = new TCompactProtocol(_buff)
    // The passthrough map is checked first, so for any id it holds, that blob is returned
    // unchanged even if the id is one of 1 to 5.
    _passthroughFields.get(_fieldId) match {
      case _root_.scala.Some(_b) => _root_.scala.Some(_b)
      case _root_.scala.None => {
        val _fieldOpt: _root_.scala.Option[TField] =
          _fieldId match {
            case 1 =>
              // A null known field produces None rather than a blob.
              if (id ne null) {
                writeIdValue(id, _oprot)
                _root_.scala.Some(Story.IdField)
              } else {
                _root_.scala.None
              }
            case 2 =>
              if (name ne null) {
                writeNameValue(name, _oprot)
                _root_.scala.Some(Story.NameField)
              } else {
                _root_.scala.None
              }
            case 3 =>
              if (summary ne null) {
                writeSummaryValue(summary, _oprot)
                _root_.scala.Some(Story.SummaryField)
              } else {
                _root_.scala.None
              }
            case 4 =>
              if (events ne null) {
                writeEventsValue(events, _oprot)
                _root_.scala.Some(Story.EventsField)
              } else {
                _root_.scala.None
              }
            case 5 =>
              if (atoms ne null) {
                writeAtomsValue(atoms, _oprot)
                _root_.scala.Some(Story.AtomsField)
              } else {
                _root_.scala.None
              }
            // An id that is neither known nor in the passthrough map produces None.
            case _ => _root_.scala.None
          }
        _fieldOpt match {
          case _root_.scala.Some(_field) =>
            // The blob pairs the field header (id and wire type) with the bytes in the
            // compact-protocol buffer.
            _root_.scala.Some(TFieldBlob(_field, Buf.ByteArray.Owned(_buff.getArray())))
          case _root_.scala.None =>
            _root_.scala.None
        }
      }
    }
  }

  /**
   * Collects TCompactProtocol-encoded field values according to `getFieldBlob()` into a map.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): ImmutableMap[Short, TFieldBlob] =
    (ids flatMap { id => getFieldBlob(id) map { id -> _ } }).toMap

  /**
   * Sets a field using a TCompactProtocol-encoded binary blob.  If the field
   * is a known field, the blob is decoded and the resulting value is set.
   * Otherwise, the field is preserved in a passthrough map of field values.
   */
  def setField(_blob: TFieldBlob): Story = {
    // Starts from the current values, including those of a LazyImmutable. A known id is decoded
    // with that field's reader from the blob's own protocol. An unknown id is added to the
    // passthrough map, replacing any blob with the same id. For a known id the passthrough map is
    // left as it is.
    var id: String = this.id
    var name: String = this.name
    var summary: String = this.summary
    var events: Seq[StoryEvent] = this.events
    var atoms: Seq[Atom] = this.atoms
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 1 => id = readIdValue(_blob.read)
      case 2 => name = readNameValue(_blob.read)
      case 3 => summary = readSummaryValue(_blob.read)
      case 4 => events = readEventsValue(_blob.read)
      case 5 => atoms = readAtomsValue(_blob.read)
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    // The result is always a plain Immutable, so the raw-copy write of LazyImmutable does not
    // carry over.
    new Immutable(
      id,
      name,
      summary,
      events,
      atoms,
      _passthroughFields
    )
  }

  /**
   * Reverts a known field to its default value, and removes the field
   * from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): Story = {
    // Strings revert to null and lists to empty sequences; for example, unsetName followed by
    // write throws "Required field name cannot be null", while unsetEvents still writes an empty
    // list.
    var id: String = this.id
    var name: String = this.name
    var summary: String = this.summary
    var events: Seq[StoryEvent] = this.events
    var atoms: Seq[Atom] = this.atoms

    _fieldId match {
      case 1 => id = null
      case 2 => name = null
      case 3 => summary = null
      case 4 => events = Seq[StoryEvent]()
      case 5 => atoms = Seq[Atom]()
      // Unknown ids change no known value, but the id is still removed from the passthrough map
      // below.
      case _ =>
    }
    new Immutable(
      id,
      name,
      summary,
      events,
      atoms,
      _passthroughFields - _fieldId
    )
  }

  /**
   * Shorthand for unsetField with the id field's number; the next four do the same for fields 2 to
   * 5.
   */
  def unsetId: Story = unsetField(1)

  def unsetName: Story = unsetField(2)

  def unsetSummary: Story = unsetField(3)

  def unsetEvents: Story = unsetField(4)

  def unsetAtoms: Story = unsetField(5)

  /**
   * Validation runs before writeStructBegin, so a failure writes nothing. Known fields go out in
   * id order, then passthrough blobs in the map's iteration order, then the stop marker that the
   * decoders look for.
   */
  override def write(_oprot: TProtocol) {
    Story.validate(this)
    _oprot.writeStructBegin(Struct)
    if (id ne null) writeIdField(id, _oprot)
    if (name ne null) writeNameField(name, _oprot)
    if (summary ne null) writeSummaryField(summary, _oprot)
    if (events ne null) writeEventsField(events, _oprot)
    if (atoms ne null) writeAtomsField(atoms, _oprot)
    if (_passthroughFields.nonEmpty) {
      _passthroughFields.values.foreach(_.write(_oprot))
    }
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  /**
   * Any argument left out keeps the current value, and the result is always an Immutable, even
   * when called on a LazyImmutable.
   */
  def copy(
    id: String = this.id,
    name: String = this.name,
    summary: String = this.summary,
    events: Seq[StoryEvent] = this.events,
    atoms: Seq[Atom] = this.atoms,
    _passthroughFields: ImmutableMap[Short, TFieldBlob] = this._passthroughFields
  ): Story =
    new Immutable(
      id,
      name,
      summary,
      events,
      atoms,
      _passthroughFields
    )

  /**
   * Any Story counts as comparable, so lazy, eager and proxy instances with the same content
   * compare equal.
   */
  override def canEqual(other: Any): Boolean = other.isInstanceOf[Story]

  /**
   * Compares the five product elements pairwise with ==, then the passthrough maps; two stories
   * that differ only in unknown fields are therefore not equal.
   */
  private def _equals(x: Story, y: Story): Boolean =
    x.productArity == y.productArity &&
      x.productIterator.sameElements(y.productIterator) &&
      x._passthroughFields == y._passthroughFields

  /**
   * Checks canEqual first, so the cast below only runs on Story values.
   */
  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _equals(this, other.asInstanceOf[Story])

  /**
   * Hashes the product elements and prefix only; the passthrough map is left out, which stays
   * consistent with equals because equal stories also have equal elements.
   */
  override def hashCode: Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  /**
   * Prints the prefix "Story" followed by the five product elements.
   */
  override def toString: String = _root_.scala.runtime.ScalaRunTime._toString(this)

  override def productArity: Int = 5

  /**
   * Product positions count from 0 while Thrift ids count from 1, so position 0 is field id 1; any
   * other index throws with the index as the message.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => id
    case 1 => name
    case 2 => summary
    case 3 => events
    case 4 => atoms
    case _ => throw new IndexOutOfBoundsException(n.toString())
  }

  override def productPrefix: String = "Story"

  /**
   * Returns the companion object, which is the validating codec used for encoding and decoding.
   */
  def _codec: ValidatingThriftStructCodec3[Story] = Story
}
