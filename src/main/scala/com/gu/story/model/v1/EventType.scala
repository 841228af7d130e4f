package com.gu.story.model.v1

/**
  * Thrift enum of event types: an Event says that the Story it carries was updated or deleted.
  */
sealed trait EventType extends _root_.com.twitter.scrooge.ThriftEnum with Serializable

object EventType extends com.twitter.scrooge.ThriftEnumObject[EventType] {
  /**
   * Lists the members in value order, 0 to 1. Unknown values are never included.
   */
  lazy val list: List[EventType] = List(Update, Delete)

  /**
   * Throws NoSuchElementException for any value outside 0 to 1. Use getOrUnknown or get when the
   * input may carry values this code does not know.
   */
  def apply(value: Int): EventType = value match {
    case 0 => EventType.Update
    case 1 => EventType.Delete
    case _ => throw new _root_.java.util.NoSuchElementException(value.toString)
  }

  /**
   * Keeps an unknown wire value instead of failing, so it can still be carried and written back.
   * For example, 7 becomes EnumUnknownEventType(7).
   */
  def getOrUnknown(value: Int): EventType = get(value) match {
    case _root_.scala.Some(e) => e
    case _root_.scala.None => EnumUnknownEventType(value)
  }

  def get(value: Int): Option[EventType] = value match {
    case 0 => _SomeUpdate
    case 1 => _SomeDelete
    case _ => _root_.scala.None
  }

  /**
   * Matching is case-insensitive, so both the name "Update" and the originalName "UPDATE"
   * resolve. A null name throws NullPointerException.
   */
  def valueOf(name: String): Option[EventType] = name.toLowerCase match {
    case "update" => _SomeUpdate
    case "delete" => _SomeDelete
    case _ => _root_.scala.None
  }

  case object Update extends EventType {
    val name: String = "Update"
    val originalName: String = "UPDATE"
    val value: Int = 0
    val annotations: scala.collection.immutable.Map[String, String] = scala.collection.immutable.Map.empty
  }

  private[this] val _SomeUpdate = _root_.scala.Some(EventType.Update)

  case object Delete extends EventType {
    val name: String = "Delete"
    val originalName: String = "DELETE"
    val value: Int = 1
    val annotations: scala.collection.immutable.Map[String, String] = scala.collection.immutable.Map.empty
  }

  private[this] val _SomeDelete = _root_.scala.Some(EventType.Delete)

  /**
    * Unknown thrift enumeration value
    */
  case class EnumUnknownEventType(value: Int) extends EventType with _root_.com.twitter.scrooge.EnumItemUnknown {
    val name: String = "EnumUnknownEventType" + value.toString
    def originalName: String = name
  }

  val annotations: scala.collection.immutable.Map[String, String] = scala.collection.immutable.Map.empty
}
