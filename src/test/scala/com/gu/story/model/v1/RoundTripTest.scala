/*
 * Round-trips Story, StoriesResponse and Event through the binary, compact and lazy binary
 * protocols, expecting equal values back, and checks the wire type used for eventType.
 */
package com.gu.story.model.v1

import com.gu.contentapi.client.model.v1.StoriesResponse
import com.gu.story.model.v1.Wire._
import org.apache.thrift.protocol.{TField, TType}
import org.apache.thrift.transport.TMemoryInputTransport
import org.junit.Assert._
import org.junit.Test

class RoundTripTest {
  @Test def storyReadsBackEqualThroughBinaryAndCompact(): Unit =
    for (factory <- Seq(binary, compact)) assertEquals(story, decode(Story.decode, encode(story, factory), factory))

  @Test def lazyDecodeCopiesItsBytesToALazyProtocolAndReencodesToAnyOther(): Unit = {
    val response = StoriesResponse("ok", 1, Seq(story))
    val data = encode(response)
    val read = lazyDecode(StoriesResponse.decode, data)
    assertEquals(response, read)
    // Writing a lazily read value back through the lazy protocol must give exactly the bytes it
    // was read from.
    assertArrayEquals(data, lazyEncode(read))
    assertEquals(response, decode(StoriesResponse.decode, encode(read)))
  }

  @Test def storiesResponseReadsBackEqual(): Unit = {
    val response = StoriesResponse("ok", 2, Seq(story, story.copy(id = "story-2")))
    assertEquals(response, decode(StoriesResponse.decode, encode(response, compact), compact))
  }

  @Test def eventReadsBackEqualEagerlyAndLazily(): Unit = {
    val event = Event(EventType.Update, story)
    assertEquals(event, decode(Event.decode, encode(event)))
    assertEquals(event, lazyDecode(Event.decode, encode(event)))
  }

  @Test def eventTypeIsWrittenAsI32AndReadFromEnumKeepingUnknownValues(): Unit = {
    val event = Event(EventType.Delete, story)
    // Reading the first field header of the encoded Delete event directly shows that eventType
    // goes out as I32.
    val proto = binary.getProtocol(new TMemoryInputTransport(encode(event)))
    proto.readStructBegin()
    assertEquals(TType.I32, proto.readFieldBegin().`type`)

    // Field 1 is tagged ENUM and holds 7, which no member has; both decoders must accept it and
    // keep EnumUnknownEventType(7), and re-encoding it must read back equal.
    val asEnum = struct(
      new TField("eventType", TType.ENUM, 1) -> (_.writeI32(7)),
      Event.StoryField -> story.write)
    for (read <- Seq(decode(Event.decode, asEnum), lazyDecode(Event.decode, asEnum))) {
      assertEquals(EventType.EnumUnknownEventType(7), read.eventType)
      assertEquals(read, decode(Event.decode, encode(read)))
    }
  }
}
