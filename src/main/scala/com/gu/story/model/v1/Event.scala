/*
 * Defines the Thrift model and codec for a struct that pairs an EventType with a Story. Decoding
 * loops over fields until STOP and dispatches on the field id. Ids 1 and 2 fill the known fields,
 * and any other id is kept as a raw passthrough blob that write emits again after the known
 * fields. decode picks a lazy path for LazyTProtocol, which remembers the struct's source byte
 * range so an unchanged value can be copied out verbatim; other protocols are decoded eagerly.
 * Both fields are required: decoding throws if either is absent, and write validates before
 * emitting anything, while setField, unsetField and copy always build a fresh Immutable.
 */
package com.gu.story.model.v1

import org.apache.thrift.protocol._
import org.apache.thrift.transport.TMemoryBuffer
import com.twitter.io.Buf
import com.twitter.scrooge.{
  LazyTProtocol,
  TFieldBlob, ThriftStruct, ThriftStructCodec3, ThriftStructFieldInfo,
  ThriftStructMetaData, ValidatingThriftStructCodec3}
import scala.collection.immutable.{Map => immutable$Map}
import scala.collection.mutable.Builder
import scala.collection.Map
import com.twitter.scrooge.ValidatingThriftStruct
import com.twitter.scrooge.validation.MissingRequiredField
import scala.collection.mutable.ListBuffer

/**
 * Companion holding the field descriptors, the validation, the two decode paths and the
 * constructors shared by every Event implementation.
 */
object Event extends ValidatingThriftStructCodec3[Event] {
  val NoPassthroughFields = immutable$Map.empty[Short, TFieldBlob]
  val Struct = new TStruct("Event")
  val EventTypeField = new TField("eventType", TType.ENUM, 1)
  /**
   * Descriptor used when writing and in getFieldBlob, so eventType goes on the wire tagged I32
   * even though fieldInfos describes it as ENUM; both decoders accept either tag.
   */
  val EventTypeFieldI32 = new TField("eventType", TType.I32, 1)
  val EventTypeFieldManifest = implicitly[Manifest[EventType]]
  val StoryField = new TField("story", TType.STRUCT, 2)
  val StoryFieldManifest = implicitly[Manifest[Story]]

  /**
   * Field information in declaration order.
   */
  lazy val fieldInfos: List[ThriftStructFieldInfo] = List(
    new ThriftStructFieldInfo(
      EventTypeField,
      false,
      true,
      EventTypeFieldManifest,
      None,
      None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String],
      None
    ),
    new ThriftStructFieldInfo(
      StoryField,
      false,
      true,
      StoryFieldManifest,
      None,
      None,
      immutable$Map.empty[String, String],
      immutable$Map.empty[String, String],
      None
    )
  )

  /**
   * No struct-level annotations exist, so this is always empty.
   */
  lazy val structAnnotations: immutable$Map[String, String] =
    immutable$Map.empty[String, String]

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: Event) {
    // Throws on the first null, checking eventType before story; write calls this before emitting
    // any bytes.
    if (_item.eventType == null) throw new TProtocolException("Required field eventType cannot be null")
    if (_item.story == null) throw new TProtocolException("Required field story cannot be null")
  }

  /**
   * Unlike validate, this collects every issue instead of throwing; indices 0 and 1 refer to
   * fieldInfos in declaration order.
   */
  override def validateNewInstance(item: Event): Seq[com.twitter.scrooge.validation.Issue] = {
    val buf = ListBuffer.empty[com.twitter.scrooge.validation.Issue]
    if (item.eventType == null) buf += new MissingRequiredField(fieldInfos(0))
    buf ++= validateField(item.eventType)
    if (item.story == null) buf += new MissingRequiredField(fieldInfos(1))
    buf ++= validateField(item.story)
    buf.toList
  }

  /**
   * Drops unknown fields here and recursively inside story; the result is always an eager
   * Immutable, so any retained lazy byte range is discarded.
   */
  def withoutPassthroughFields(original: Event): Event =
    new Immutable(
      eventType = original.eventType,
      story = Story.withoutPassthroughFields(original.story)
    )

  override def encode(_item: Event, _oproto: TProtocol) { _item.write(_oproto) }

  /**
   * Same field loop as eagerDecode, but it also records where the struct starts and ends in the
   * protocol's buffer so LazyImmutable can re-emit those exact bytes.
   */
  private[this] def lazyDecode(_iprot: LazyTProtocol): Event = {

    var eventType: EventType = null
    var _got_eventType = false
    var story: Story = null
    var _got_story = false
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null
    var _done = false
    // Offset is taken before readStructBegin so the saved range includes the struct header.
    val _start_offset = _iprot.offset

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      // STOP ends the struct; every other field must be followed by readFieldEnd below.
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { // eventType
            _field.`type` match {
              // Both tags are accepted because the enum value travels as a plain i32.
              case _@(org.apache.thrift.protocol.TType.I32 | org.apache.thrift.protocol.TType.ENUM) => {
                eventType = readEventTypeValue(_iprot)
                _got_eventType = true
              }
              case _actualType => {
                val _expectedType = org.apache.thrift.protocol.TType.ENUM
                throw new TProtocolException(
                  "Received wrong type for field 'eventType' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 2 => { // story
            _field.`type` match {
              case _@org.apache.thrift.protocol.TType.STRUCT => {
                story = readStoryValue(_iprot)
                _got_story = true
              }
              case _actualType => {
                val _expectedType = org.apache.thrift.protocol.TType.STRUCT
                throw new TProtocolException(
                  "Received wrong type for field 'story' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          // Unknown ids are kept as raw blobs; the builder is created only on the first one, so
          // structs without extras share NoPassthroughFields. A repeated unknown id keeps the last
          // blob.
          case _ => {
            if (_passthroughFields == null)
              _passthroughFields = immutable$Map.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
          }
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    // Presence is checked only after the whole struct has been read; a known field that appears
    // twice simply overwrites the earlier value.
    if (!_got_eventType)
      throw new TProtocolException("Required field 'eventType' was not found in serialized data for struct Event")
    if (!_got_story)
      throw new TProtocolException("Required field 'story' was not found in serialized data for struct Event")
    // End offset is read after readStructEnd, so the byte range covers the whole struct including
    // its STOP marker.
    new LazyImmutable(
      _iprot,
      _iprot.buffer,
      _start_offset,
      _iprot.offset,
      eventType,
      story,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /**
   * Lazy protocols give a LazyImmutable that can be copied out raw; any other protocol gives a
   * plain Immutable.
   */
  override def decode(_iprot: TProtocol): Event =
    _iprot match {
      case i: LazyTProtocol => lazyDecode(i)
      case i => eagerDecode(i)
    }

  /**
   * Produces an Immutable with no link to the input bytes.
   */
  private[v1] def eagerDecode(_iprot: TProtocol): Event = {
    var eventType: EventType = null
    var _got_eventType = false
    var story: Story = null
    var _got_story = false
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable$Map[Short, TFieldBlob]] = null
    var _done = false

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      if (_field.`type` == TType.STOP) {
        _done = true
      } else {
        _field.id match {
          case 1 => { // eventType
            _field.`type` match {
              case _@(org.apache.thrift.protocol.TType.I32 | org.apache.thrift.protocol.TType.ENUM) => {
                eventType = readEventTypeValue(_iprot)
                _got_eventType = true
              }
              case _actualType => {
                val _expectedType = org.apache.thrift.protocol.TType.ENUM
                throw new TProtocolException(
                  "Received wrong type for field 'eventType' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case 2 => { // story
            _field.`type` match {
              case _@org.apache.thrift.protocol.TType.STRUCT => {
                story = readStoryValue(_iprot)
                _got_story = true
              }
              case _actualType => {
                val _expectedType = org.apache.thrift.protocol.TType.STRUCT
                throw new TProtocolException(
                  "Received wrong type for field 'story' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          case _ => {
            if (_passthroughFields == null)
              _passthroughFields = immutable$Map.newBuilder[Short, TFieldBlob]
            _passthroughFields += (_field.id -> TFieldBlob.read(_field, _iprot))
          }
        }
        _iprot.readFieldEnd()
      }
    }
    _iprot.readStructEnd()

    if (!_got_eventType)
      throw new TProtocolException("Required field 'eventType' was not found in serialized data for struct Event")
    if (!_got_story)
      throw new TProtocolException("Required field 'story' was not found in serialized data for struct Event")
    new Immutable(
      eventType,
      story,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /**
   * No null checks here; a null argument is only rejected later by write or validateNewInstance.
   */
  def apply(
    eventType: EventType,
    story: Story
  ): Event =
    new Immutable(
      eventType,
      story
    )

  /**
   * Always succeeds, so pattern matching on Event(t, s) never falls through on a non-null Event.
   */
  def unapply(_item: Event): Option[(EventType, Story)] = Some(_item.toTuple)


  @inline private[v1] def readEventTypeValue(_iprot: TProtocol): EventType = {
    com.gu.story.model.v1.EventType.getOrUnknown(_iprot.readI32())
  }

  @inline private def writeEventTypeField(eventType_item: EventType, _oprot: TProtocol) {
    // Uses the I32 descriptor, matching the tag that readers accept for field 1.
    _oprot.writeFieldBegin(EventTypeFieldI32)
    writeEventTypeValue(eventType_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeEventTypeValue(eventType_item: EventType, _oprot: TProtocol) {
    _oprot.writeI32(eventType_item.value)
  }

  @inline private[v1] def readStoryValue(_iprot: TProtocol): Story = {
    // The nested struct is read from the same protocol position by Story's own codec.
    Story.decode(_iprot)
  }

  @inline private def writeStoryField(story_item: Story, _oprot: TProtocol) {
    _oprot.writeFieldBegin(StoryField)
    writeStoryValue(story_item, _oprot)
    _oprot.writeFieldEnd()
  }

  @inline private def writeStoryValue(story_item: Story, _oprot: TProtocol) {
    story_item.write(_oprot)
  }


  /**
   * Every member delegates to Event, so encoding and decoding through Immutable behave the same as
   * through the companion.
   */
  object Immutable extends ThriftStructCodec3[Event] {
    override def encode(_item: Event, _oproto: TProtocol) { _item.write(_oproto) }
    override def decode(_iprot: TProtocol): Event = Event.decode(_iprot)
    override lazy val metaData: ThriftStructMetaData[Event] = Event.metaData
  }

  /**
   * The default read-only implementation of Event.  You typically should not need to
   * directly reference this class; instead, use the Event.apply method to construct
   * new instances.
   */
  class Immutable(
      val eventType: EventType,
      val story: Story,
      override val _passthroughFields: immutable$Map[Short, TFieldBlob])
    extends Event {
    /**
     * Secondary constructor used by apply; it starts with no passthrough fields.
     */
    def this(
      eventType: EventType,
      story: Story
    ) = this(
      eventType,
      story,
      Map.empty
    )
  }

  /**
   * Immutable variant that keeps its backing bytes, so that it can be written
   * unchanged to a LazyTProtocol.
   */
  private[this] class LazyImmutable(
      _proto: LazyTProtocol,
      _buf: Array[Byte],
      _start_offset: Int,
      _end_offset: Int,
      val eventType: EventType,
      val story: Story,
      override val _passthroughFields: immutable$Map[Short, TFieldBlob])
    extends Event {

    /**
     * On a LazyTProtocol the stored slice is copied as is, with length end minus start, and
     * validate is not run; any other protocol re-serialises through Event.write.
     */
    override def write(_oprot: TProtocol) {
      _oprot match {
        case i: LazyTProtocol => i.writeRaw(_buf, _start_offset, _end_offset - _start_offset)
        case _ => super.write(_oprot)
      }
    }

    /**
     * Cached on first use, since none of the values it hashes can change.
     */
    override lazy val hashCode: Int = super.hashCode
  }

  /**
   * Proxy trait for Event.
   */
  trait Proxy extends Event {
    /**
     * Implementations supply the wrapped Event, and the three members below forward to it.
     */
    protected def _underlying_Event: Event
    override def eventType: EventType = _underlying_Event.eventType
    override def story: Story = _underlying_Event.story
    override def _passthroughFields = _underlying_Event._passthroughFields
  }
}

/**
 * Prefer the companion object's Event.apply
 * for new immutable objects.
 */
trait Event 
  extends ThriftStruct
  with Product2[EventType, Story]
  with ValidatingThriftStruct[Event]
  with java.io.Serializable
{
  import Event._

  /**
   * Can be null after unsetField or a direct constructor call; write then rejects it.
   */
  def eventType: EventType
  def story: Story

  /**
   * Empty by default; Immutable and LazyImmutable override it with the map captured at
   * construction.
   */
  def _passthroughFields: immutable$Map[Short, TFieldBlob] = immutable$Map.empty

  /**
   * Product2 accessors; equality, hashCode and toString go through these.
   */
  def _1 = eventType
  def _2 = story

  def toTuple: (EventType, Story) = {
    (
      eventType,
      story
    )
  }

  /**
   * Gets a field value encoded as a binary blob using TCompactProtocol.  If the specified field
   * is present in the passthrough map, that value is returned.  Otherwise, if the specified field
   * is known and set, then the field is serialized and returned.
   */
  def getFieldBlob(_fieldId: Short): Option[TFieldBlob] =
    // A passthrough entry wins even for ids 1 and 2, which can only get there through copy.
    _passthroughFields.get(_fieldId) match {
      case blob @ Some(_) => blob
      case None => {
        // Lazy, so the buffer is allocated only when a known, non-null field is actually
        // serialised; 32 is just the starting capacity.
        lazy val _buff = new TMemoryBuffer(32)
        lazy val _oprot = new TCompactProtocol(_buff)

        val _fieldOpt: Option[TField] =
          _fieldId match {
            case 1 => {
              if (eventType ne null) {
                writeEventTypeValue(eventType, _oprot)
                // The blob is labelled with the I32 descriptor, consistent with write.
                Some(EventTypeFieldI32)
              } else {
                None
              }
            }
            case 2 => {
              if (story ne null) {
                writeStoryValue(story, _oprot)
                Some(StoryField)
              } else {
                None
              }
            }
            // Unknown ids not in passthrough, and null known fields, yield None.
            case _ => None
          }
        _fieldOpt match {
          case Some(_field) =>
            Some(new TFieldBlob(_field, Buf.ByteArray.Owned(_buff.getArray())))
          case None =>
            None
        }
      }
    }

  /**
   * Collects TFieldBlobs in the order given.  The returned map only contains entries for
   * fields that are present.
   */
  def getFieldBlobs(ids: TraversableOnce[Short]): immutable$Map[Short, TFieldBlob] =
    // Ids without a blob are dropped, and a repeated id collapses into one map entry.
    ids.flatMap { id => getFieldBlob(id).map { id -> _ } }.toMap

  /**
   * Sets a field using a TFieldBlob.  This can return a corrupt struct if the T_FieldBlob contains
   * the wrong value for the field.
   */
  def setField(_blob: TFieldBlob): Event = {
    // Starts from the current values so only the targeted field changes in the new instance.
    var eventType: EventType = this.eventType
    var story: Story = this.story
    var _passthroughFields = this._passthroughFields
    _blob.id match {
      case 1 => {
        // The blob's own reader supplies the encoded value, decoded the same way as in decode.
        eventType = readEventTypeValue(_blob.read)
      }
      case 2 => {
        story = readStoryValue(_blob.read)
      }
      // An unknown id is added to passthrough, replacing any existing blob with that id.
      case _ => _passthroughFields += (_blob.id -> _blob)
    }
    new Immutable(
      eventType,
      story,
      _passthroughFields
    )
  }

  /**
   * If the specified field is known, it is set to null.  The field is also removed
   * from the passthroughFields map, if present.
   */
  def unsetField(_fieldId: Short): Event = {
    // Known ids are nulled; the passthrough entry for the id is removed in every case, including
    // unknown ids.
    var eventType: EventType = this.eventType
    var story: Story = this.story

    _fieldId match {
      // The result can't be written until the field is set again, because write validates first.
      case 1 => eventType = null
      case 2 => story = null
      case _ =>
    }
    new Immutable(
      eventType,
      story,
      _passthroughFields - _fieldId
    )
  }

  def unsetEventType: Event = unsetField(1)

  def unsetStory: Event = unsetField(2)


  /**
   * Validation comes first, so a nulled field throws before any bytes are written. For example, an
   * Event decoded with an unknown field 7 writes field 1, field 2, the blob for 7, then STOP.
   */
  override def write(_oprot: TProtocol) {
    Event.validate(this)
    _oprot.writeStructBegin(Struct)
    if (eventType ne null) {
      writeEventTypeField(eventType, _oprot)
    }
    if (story ne null) {
      writeStoryField(story, _oprot)
    }
    // Passthrough blobs follow the known fields, in the map's iteration order.
    if (_passthroughFields.nonEmpty) {
      _passthroughFields.values.foreach { _.write(_oprot) }
    }
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  /**
   * Any combination, including nulls and arbitrary passthrough maps, is accepted; the result is
   * always an eager Immutable.
   */
  def copy(
    eventType: EventType = this.eventType,
    story: Story = this.story,
    _passthroughFields: immutable$Map[Short, TFieldBlob] = this._passthroughFields
  ): Event =
    new Immutable(
      eventType,
      story,
      _passthroughFields
    )

  override def canEqual(other: Any): Boolean = other.isInstanceOf[Event]

  /**
   * Compares arity, both fields in order, then the passthrough maps, so otherwise equal events
   * that carry different unknown fields are not equal.
   */
  private def _equals(x: Event, y: Event): Boolean =
      x.productArity == y.productArity &&
      x.productIterator.sameElements(y.productIterator) && 
      x._passthroughFields == y._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _equals(this, other.asInstanceOf[Event])

  /**
   * Built from productPrefix and the two elements only; passthrough fields do not affect it, which
   * stays consistent with equals.
   */
  override def hashCode: Int = scala.runtime.ScalaRunTime._hashCode(this)

  override def toString: String = scala.runtime.ScalaRunTime._toString(this)


  override def productArity: Int = 2

  /**
   * Zero-based: 0 is eventType, 1 is story, and anything else throws.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.eventType
    case 1 => this.story
    case _ => throw new IndexOutOfBoundsException(n.toString())
  }

  override def productPrefix: String = "Event"

  /**
   * Lets generic code reach the validating codec from an instance.
   */
  def _codec: ValidatingThriftStructCodec3[Event] = Event

}
