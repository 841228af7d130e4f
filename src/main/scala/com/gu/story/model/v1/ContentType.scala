/*
 * Maps eight content types to fixed integer codes and names, in both directions, as a Scrooge
 * Thrift enum. A wire integer becomes a case through one of three methods. apply throws on codes
 * outside 0 to 7, get returns None, and getOrUnknown wraps the code in EnumUnknownContentType so
 * it is kept. valueOf matches names regardless of case. The cached Some values let get and valueOf
 * return shared instances instead of building one per call.
 */
package com.gu.story.model.v1

/**
  * Thrift enum of content types.
  */
sealed trait ContentType extends _root_.com.twitter.scrooge.ThriftEnum with Serializable

object ContentType extends com.twitter.scrooge.ThriftEnumObject[ContentType] {
  /**
   * Order follows the value codes, Article at 0 through Audio at 7.
   */
  lazy val list: List[ContentType] = List(Article, Liveblog, Gallery, Interactive, Picture, Video, Crossword, Audio)

  /**
   * Strict lookup: apply(5) gives Video, while apply(8) throws NoSuchElementException with message
   * "8".
   */
  def apply(value: Int): ContentType = value match {
    case 0 => ContentType.Article
    case 1 => ContentType.Liveblog
    case 2 => ContentType.Gallery
    case 3 => ContentType.Interactive
    case 4 => ContentType.Picture
    case 5 => ContentType.Video
    case 6 => ContentType.Crossword
    case 7 => ContentType.Audio
    case _ => throw new _root_.java.util.NoSuchElementException(value.toString)
  }

  /**
   * Lenient lookup: getOrUnknown(9) yields EnumUnknownContentType(9), whose value stays 9, so an
   * unrecognised code can be written back unchanged.
   */
  def getOrUnknown(value: Int): ContentType = get(value) match {
    case _root_.scala.Some(e) => e
    case _root_.scala.None => EnumUnknownContentType(value)
  }

  def get(value: Int): Option[ContentType] = value match {
    case 0 => _SomeArticle
    case 1 => _SomeLiveblog
    case 2 => _SomeGallery
    case 3 => _SomeInteractive
    case 4 => _SomePicture
    case 5 => _SomeVideo
    case 6 => _SomeCrossword
    case 7 => _SomeAudio
    case _ => _root_.scala.None
  }

  /**
   * Lower-casing with Locale.ROOT makes the match independent of the default locale, so "VIDEO",
   * "Video" and "video" all give Video. Unknown names give None, never an unknown case.
   */
  def valueOf(name: String): Option[ContentType] = name.toLowerCase(java.util.Locale.ROOT) match {
    case "article" => _SomeArticle
    case "liveblog" => _SomeLiveblog
    case "gallery" => _SomeGallery
    case "interactive" => _SomeInteractive
    case "picture" => _SomePicture
    case "video" => _SomeVideo
    case "crossword" => _SomeCrossword
    case "audio" => _SomeAudio
    case _ => _root_.scala.None
  }

  /**
   * Each case carries the Scala-style name, the upper-case originalName and its wire value; the
   * value must match the branches in apply and get.
   */
  case object Article extends ContentType {
    val name: String = "Article"
    val originalName: String = "ARTICLE"
    val value: Int = 0
    val annotations: scala.collection.immutable.Map[String, String] = scala.collection.immutable.Map.empty
  }

  /**
   * Shared instance returned by both get(0) and valueOf("article").
   */
  private[this] val _SomeArticle = _root_.scala.Some(ContentType.Article)

  case object Liveblog extends ContentType {
    val name: String = "Liveblog"
    val originalName: String = "LIVEBLOG"
    val value: Int = 1
    val annotations: scala.collection.immutable.Map[String, String] = scala.collection.immutable.Map.empty
  }

  private[this] val _SomeLiveblog = _root_.scala.Some(ContentType.Liveblog)

  case object Gallery extends ContentType {
    val name: String = "Gallery"
    val originalName: String = "GALLERY"
    val value: Int = 2
    val annotations: scala.collection.immutable.Map[String, String] = scala.collection.immutable.Map.empty
  }

  private[this] val _SomeGallery = _root_.scala.Some(ContentType.Gallery)

  case object Interactive extends ContentType {
    val name: String = "Interactive"
    val originalName: String = "INTERACTIVE"
    val value: Int = 3
    val annotations: scala.collection.immutable.Map[String, String] = scala.collection.immutable.Map.empty
  }

  private[this] val _SomeInteractive = _root_.scala.Some(ContentType.Interactive)

  case object Picture extends ContentType {
    val name: String = "Picture"
    val originalName: String = "PICTURE"
    val value: Int = 4
    val annotations: scala.collection.immutable.Map[String, String] = scala.collection.immutable.Map.empty
  }

  private[this] val _SomePicture = _root_.scala.Some(ContentType.Picture)

  case object Video extends ContentType {
    val name: String = "Video"
    val originalName: String = "VIDEO"
    val value: Int = 5
    val annotations: scala.collection.immutable.Map[String, String] = scala.collection.immutable.Map.empty
  }

  private[this] val _SomeVideo = _root_.scala.Some(ContentType.Video)

  case object Crossword extends ContentType {
    val name: String = "Crossword"
    val originalName: String = "CROSSWORD"
    val value: Int = 6
    val annotations: scala.collection.immutable.Map[String, String] = scala.collection.immutable.Map.empty
  }

  private[this] val _SomeCrossword = _root_.scala.Some(ContentType.Crossword)

  case object Audio extends ContentType {
    val name: String = "Audio"
    val originalName: String = "AUDIO"
    val value: Int = 7
    val annotations: scala.collection.immutable.Map[String, String] = scala.collection.immutable.Map.empty
  }

  private[this] val _SomeAudio = _root_.scala.Some(ContentType.Audio)

  /**
    * Unknown thrift enumeration value
    */
  case class EnumUnknownContentType(value: Int) extends ContentType with _root_.com.twitter.scrooge.EnumItemUnknown {
    /**
     * Built from the code, so code 9 is named "EnumUnknownContentType9", and originalName returns
     * that same string.
     */
    val name: String = "EnumUnknownContentType" + value.toString
    def originalName: String = name
  }

  /**
   * Enum-level annotations, kept empty like those of each case.
   */
  val annotations: scala.collection.immutable.Map[String, String] = scala.collection.immutable.Map.empty
}
