package com.gu.story.model.v1

import com.gu.contentatom.thrift.Atom
import com.twitter.scrooge.{TArrayByteTransport, TFieldBlob, TLazyBinaryProtocol, ThriftStruct}
import org.apache.thrift.protocol._
import org.apache.thrift.transport.{TMemoryBuffer, TMemoryInputTransport}

/** Writes and reads the model as a caller does, and builds the values the tests share. */
object Wire {
  val binary: TProtocolFactory = new TBinaryProtocol.Factory
  val compact: TProtocolFactory = new TCompactProtocol.Factory

  def bytes(write: TProtocol => Unit, factory: TProtocolFactory = binary): Array[Byte] = {
    val buffer = new TMemoryBuffer(256)
    write(factory.getProtocol(buffer))
    java.util.Arrays.copyOf(buffer.getArray, buffer.length)
  }

  def encode(value: ThriftStruct, factory: TProtocolFactory = binary): Array[Byte] = bytes(value.write, factory)

  def decode[T](read: TProtocol => T, data: Array[Byte], factory: TProtocolFactory = binary): T =
    read(factory.getProtocol(new TMemoryInputTransport(data)))

  def lazyDecode[T](read: TProtocol => T, data: Array[Byte]): T =
    read(new TLazyBinaryProtocol(TArrayByteTransport(data)))

  def lazyEncode(value: ThriftStruct): Array[Byte] = {
    val transport = new TArrayByteTransport()
    value.write(new TLazyBinaryProtocol(transport))
    transport.toByteArray
  }

  /** A field that no struct here knows, as a passthrough blob. */
  def unknown(id: Short): TFieldBlob = TFieldBlob.capture(new TField("", TType.STRING, id))(_.writeString("extra"))

  /** A struct of the given fields, each written by its own function, as a sender elsewhere would. */
  def struct(fields: (TField, TProtocol => Unit)*): Array[Byte] = bytes { p =>
    p.writeStructBegin(new TStruct("Raw"))
    fields.foreach { case (field, write) => p.writeFieldBegin(field); write(p); p.writeFieldEnd() }
    p.writeFieldStop()
    p.writeStructEnd()
  }

  val event: StoryEvent = StoryEvent("event-1", "Polls close", "Counting begins",
    Seq(Content("content-1", ContentType.Article), Content("content-2", ContentType.Video)))

  val story: Story = Story("story-1", "Election night", "Results as they come in", Seq(event), Seq(Atom("atom-1")))
}
