/*
 * Builds a sample Story and passes a StoriesResponse and an Event holding it through roundTrip,
 * which writes each with the plain binary protocol into a memory buffer, decodes the bytes through
 * the lazy binary protocol, and prints the decoded value and whether it equals the input.
 */
import com.gu.contentapi.client.model.v1.StoriesResponse
import com.gu.contentatom.thrift.Atom
import com.gu.story.model.v1._
import com.twitter.scrooge.{TArrayByteTransport, TLazyBinaryProtocol, ThriftStruct, ThriftStructCodec}
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TMemoryBuffer

/** Writes a stories response and an event with TBinaryProtocol and reads them back lazily. */
object StoriesExample {
  def roundTrip[T <: ThriftStruct](value: T, codec: ThriftStructCodec[T]): Unit = {
    val buffer = new TMemoryBuffer(256)
    value.write(new TBinaryProtocol(buffer))
    // The backing array can be longer than what was written, so only the first length bytes are
    // copied.
    val bytes = java.util.Arrays.copyOf(buffer.getArray, buffer.length)
    val read = codec.decode(new TLazyBinaryProtocol(TArrayByteTransport(bytes)))
    println(read)
    println(read == value)
  }

  def main(args: Array[String]): Unit = {
    val story = Story(
      "story-1", "Election night", "Results as they come in",
      events = Seq(StoryEvent("event-1", "Polls close", "Counting begins", Seq(
        Content("content-1", ContentType.Article),
        Content("content-2", ContentType.Video)))),
      atoms = Seq(Atom("atom-1")))
    roundTrip(StoriesResponse("ok", 1, Seq(story)), StoriesResponse)
    roundTrip(Event(EventType.Update, story), Event)
  }
}
