/*
 * Builds a Story in which the story itself, a nested StoryEvent, a Content and one Atom each carry
 * an unknown field 9. It checks that eager and lazy decoding keep those fields and write them
 * back, and that withoutPassthroughFields removes them at every level.
 */
package com.gu.story.model.v1

import com.gu.contentapi.client.model.v1.StoriesResponse
import com.gu.contentatom.thrift.Atom
import com.gu.story.model.v1.Wire._
import org.junit.Assert._
import org.junit.Test

class PassthroughTest {
  private val nine = 9.toShort
  private val extra = Map(nine -> unknown(nine))
  /**
   * The atom goes through encode and decode, so its field 9 is a blob read from bytes rather than
   * one built in memory.
   */
  private val atomFromElsewhere = decode(Atom.decode, encode(Atom("atom-2", extra)))
  private val content = new Content.Immutable("content-1", ContentType.Article, extra)
  private val storyEvent = new StoryEvent.Immutable("event-1", "Polls close", "Counting begins", Seq(content), extra)
  private val withUnknowns: Story =
    Story("story-1", "Election night", "Results", Seq(storyEvent), Seq(Atom("atom-1"), atomFromElsewhere)).setField(unknown(nine))
  private val stripped =
    Story("story-1", "Election night", "Results", Seq(StoryEvent("event-1", "Polls close", "Counting begins",
      Seq(Content("content-1", ContentType.Article)))), Seq(Atom("atom-1"), Atom("atom-2")))

  @Test def unknownFieldsAreKeptOnDecodeAndWrittenBack(): Unit = {
    for (read <- Seq(decode(Story.decode, encode(withUnknowns)), lazyDecode(Story.decode, encode(withUnknowns)))) {
      assertEquals(withUnknowns, read)
      // The decoded value must still equal the original after a second round trip through the
      // compact protocol.
      assertEquals(withUnknowns, decode(Story.decode, encode(read, compact), compact))
    }
  }

  @Test def withoutPassthroughFieldsStripsThemAllTheWayDown(): Unit = {
    val read = lazyDecode(Story.decode, encode(withUnknowns))
    // The unknown fields make read differ from stripped, so the next equality shows that every one
    // of them was removed.
    assertNotEquals(stripped, read)
    assertEquals(stripped, Story.withoutPassthroughFields(read))
    assertEquals(StoriesResponse("ok", 1, Seq(stripped)),
      StoriesResponse.withoutPassthroughFields(StoriesResponse("ok", 1, Seq(withUnknowns)).setField(unknown(nine))))
    assertEquals(Event(EventType.Update, stripped),
      Event.withoutPassthroughFields(Event(EventType.Update, withUnknowns).setField(unknown(nine))))
  }
}
