/*
 * Defines the Thrift struct Content, an id string as field 1 and a ContentType as field 2,
 * together with its codec. Content.apply builds an Immutable, and the trait's write first
 * validates, throwing on a null field, then writes id, contentType as an I32 and any passthrough
 * blobs before the stop marker. decode reads field headers until STOP, accepts I32 or ENUM for
 * field 2, keeps fields with other ids as TFieldBlob entries, and throws if either known field is
 * absent. Equality compares both fields and the passthrough map, so unknown fields read from bytes
 * make a value differ from one built with apply.
 */
package com.gu.story.model.v1

import com.twitter.scrooge.{
  TFieldBlob, ThriftStruct, ThriftStructFieldInfo, ValidatingThriftStruct, ValidatingThriftStructCodec3}
import org.apache.thrift.protocol._
import scala.collection.immutable
import scala.collection.mutable.Builder
import com.twitter.scrooge.validation.MissingRequiredField

object Content extends ValidatingThriftStructCodec3[Content] with Serializable {
  /**
   * Shared empty map given to every value that carries no unknown fields, whether it was built by
   * apply or decoded.
   */
  val NoPassthroughFields = immutable.Map.empty[Short, TFieldBlob]
  val Struct = new TStruct("Content")
  val IdField = new TField("id", TType.STRING, 1)
  val IdFieldManifest = implicitly[Manifest[String]]
  /**
   * Kept for fieldInfos; write tags the field with ContentTypeFieldI32 instead.
   */
  val ContentTypeField = new TField("contentType", TType.ENUM, 2)
  /**
   * Writes tag contentType as I32, not ENUM, so decoders must accept either type for field 2.
   */
  val ContentTypeFieldI32 = new TField("contentType", TType.I32, 2)
  val ContentTypeFieldManifest = implicitly[Manifest[ContentType]]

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
      ContentTypeField,
      false,
      true,
      ContentTypeFieldManifest,
      _root_.scala.None,
      _root_.scala.None,
      immutable.Map[String, String](),
      immutable.Map[String, String](),
      _root_.scala.None
    )
  )

  lazy val structAnnotations: immutable.Map[String, String] =
    immutable.Map.empty[String, String]

  /**
   * Checks that all required fields are non-null.
   */
  def validate(_item: Content): Unit = {
    if (_item.id == null) throw new TProtocolException("Required field id cannot be null")
    if (_item.contentType == null) throw new TProtocolException("Required field contentType cannot be null")
  }

  /**
   * Collects every issue instead of throwing, so a caller can see all missing fields at once.
   */
  def validateNewInstance(item: Content): scala.Seq[com.twitter.scrooge.validation.Issue] = {
    val buf = scala.collection.mutable.ListBuffer.empty[com.twitter.scrooge.validation.Issue]
    if (item.id == null) {
      // Indices 0 and 1 rely on fieldInfos listing id first and contentType second.
      buf += new MissingRequiredField(fieldInfos(0))
    }
    // Issues from validateField follow this field's own missing-field entry, so the list stays in
    // field order.
    buf ++= validateField(item.id)
    if (item.contentType == null) {
      buf += new MissingRequiredField(fieldInfos(1))
    }
    buf ++= validateField(item.contentType)
    buf.toList
  }

  /**
   * id is a string and contentType an enum, so dropping the passthrough map is all there is to do.
   */
  def withoutPassthroughFields(original: Content): Content =
    // The two-argument constructor is used, so the result carries NoPassthroughFields.
    new Immutable(
      id =
        original.id,
      contentType =
        original.contentType
    )

  override def encode(_item: Content, _oproto: TProtocol): Unit = {
    _item.write(_oproto)
  }

  /**
   * Decodes every field eagerly into an Immutable, whatever the protocol.
   */
  override def decode(_iprot: TProtocol): Content = {
    var id: String = null
    var _got_id = false
    var contentType: ContentType = null
    var _got_contentType = false
    // Stays null until a field with an unknown id arrives, so a struct with no unknown fields ends
    // with NoPassthroughFields and no builder is made.
    var _passthroughFields: Builder[(Short, TFieldBlob), immutable.Map[Short, TFieldBlob]] = null
    var _done = false

    _iprot.readStructBegin()
    while (!_done) {
      val _field = _iprot.readFieldBegin()
      // Each iteration reads one field header; STOP ends the loop before readFieldEnd, matching
      // the writeFieldStop that write emits.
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
          case 2 => { // contentType
            _field.`type` match {
              // The writer tags this field I32 while ContentTypeField declares ENUM; readI32 reads
              // the same 32-bit value under either tag.
              case _@(TType.I32 | TType.ENUM) => {
                contentType = readContentTypeValue(_iprot)
                _got_contentType = true
              }
              case _actualType => {
                // The message names ENUM alone, though I32 is accepted as well.
                val _expectedType = TType.ENUM
                throw new TProtocolException(
                  "Received wrong type for field 'contentType' (expected=%s, actual=%s).".format(
                    ttypeToString(_expectedType),
                    ttypeToString(_actualType)
                  )
                )
              }
            }
          }
          // Any other id is read into a TFieldBlob whatever its wire type, so the value survives
          // and write emits it again; if an id repeats, the map builder keeps the later blob.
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

    // A known field sent twice passes, with the later value winning; a field never sent throws
    // here, only after the whole struct has been consumed.
    if (!_got_id) throw new TProtocolException("Required field 'id' was not found in serialized data for struct Content")
    if (!_got_contentType) throw new TProtocolException("Required field 'contentType' was not found in serialized data for struct Content")
    new Immutable(
      id,
      contentType,
      if (_passthroughFields == null)
        NoPassthroughFields
      else
        _passthroughFields.result()
    )
  }

  /**
   * Builds a value without passthrough fields; decode attaches them through the three-argument
   * constructor.
   */
  def apply(
    id: String,
    contentType: ContentType
  ): Content =
    new Immutable(
      id,
      contentType
    )

  @inline private[v1] def readIdValue(_iprot: TProtocol): String = {
    _iprot.readString()
  }

  @inline private def writeIdField(id_item: String, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(IdField)
    _oprot.writeString(id_item)
    _oprot.writeFieldEnd()
  }

  /**
   * For example, a wire value of 9 becomes EnumUnknownContentType(9) instead of failing the read.
   */
  @inline private[v1] def readContentTypeValue(_iprot: TProtocol): ContentType = {
    // The raw int goes to ContentType.getOrUnknown instead of being range-checked here.
    com.gu.story.model.v1.ContentType.getOrUnknown(_iprot.readI32())
  }

  @inline private def writeContentTypeField(contentType_item: ContentType, _oprot: TProtocol): Unit = {
    _oprot.writeFieldBegin(ContentTypeFieldI32)
    _oprot.writeI32(contentType_item.value)
    _oprot.writeFieldEnd()
  }

  /**
   * The default read-only implementation of Content.  You typically should not need to
   * directly reference this class; consider using the Content.apply factory method instead.
   */
  class Immutable(
    val id: String,
    val contentType: ContentType,
    override val _passthroughFields: immutable.Map[Short, TFieldBlob])
  extends Content {
    /**
     * Used by apply and withoutPassthroughFields, and gives NoPassthroughFields.
     */
    def this(
      id: String,
      contentType: ContentType
    ) = this(
      id,
      contentType,
      NoPassthroughFields
    )
  }
}

trait Content
  extends ThriftStruct
  with scala.Product2[String, ContentType]
  with ValidatingThriftStruct[Content]
  with java.io.Serializable
{
  import Content._

  def id: String
  def contentType: ContentType

  /**
   * Default for implementations that do not override it; Immutable overrides it with the map it
   * was built with.
   */
  def _passthroughFields: immutable.Map[Short, TFieldBlob] = immutable.Map.empty

  def _1 = id
  def _2 = contentType

  /**
   * Validation runs before anything is written, so a null required field throws before any bytes
   * reach the protocol. Passthrough fields follow the known fields, and writeFieldStop terminates
   * the struct.
   */
  override def write(_oprot: TProtocol): Unit = {
    Content.validate(this)
    _oprot.writeStructBegin(Struct)
    // validate has already thrown on a null, so on this path both fields are always written.
    if (id ne null) writeIdField(id, _oprot)
    if (contentType ne null) writeContentTypeField(contentType, _oprot)
    if (_passthroughFields.nonEmpty) {
      // Blobs are written in the map's iteration order, so bytes with several unknown fields need
      // not keep the order they were read in.
      _passthroughFields.values foreach { _.write(_oprot) }
    }
    _oprot.writeFieldStop()
    _oprot.writeStructEnd()
  }

  override def canEqual(other: Any): Boolean = other.isInstanceOf[Content]

  /**
   * Unknown fields take part in equality. hashCode uses only the product elements, which stays
   * consistent with this.
   */
  private def _equals(x: Content, y: Content): Boolean =
      // productIterator covers only id and contentType, so the passthrough comparison is what
      // makes unknown fields count.
      x.productArity == y.productArity &&
      x.productIterator.sameElements(y.productIterator) &&
      x._passthroughFields == y._passthroughFields

  override def equals(other: Any): Boolean =
    canEqual(other) &&
      _equals(this, other.asInstanceOf[Content])

  override def hashCode: Int = _root_.scala.runtime.ScalaRunTime._hashCode(this)

  override def toString: String = _root_.scala.runtime.ScalaRunTime._toString(this)


  override def productArity: Int = 2

  /**
   * Indices follow field order, 0 for id and 1 for contentType; any other index throws.
   */
  override def productElement(n: Int): Any = n match {
    case 0 => this.id
    case 1 => this.contentType
    case _ => throw new IndexOutOfBoundsException(n.toString())
  }

  override def productPrefix: String = "Content"

  def _codec: ValidatingThriftStructCodec3[Content] = Content
}
