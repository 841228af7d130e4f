/*
 * Checks both validation paths: write throws a TProtocolException on the first null required
 * field, even in nested values, while validateNewInstance collects every missing field. Eager and
 * lazy decode must also throw when a required field is absent or a known field has the wrong wire
 * type.
 */
package com.gu.story.model.v1

import com.gu.contentapi.client.model.v1.StoriesResponse
import com.gu.story.model.v1.Wire._
import com.twitter.scrooge.validation.MissingRequiredField
import org.apache.thrift.protocol.{TField, TProtocol, TProtocolException, TType}
import org.junit.Assert._
import org.junit.Test

class ValidationTest {
  /**
   * Returns the exception's message; fail throws an AssertionError that the catch does not
   * intercept, so a run that does not throw fails the test.
   */
  private def failure(run: => Any): String =
    try { run; fail("expected a TProtocolException"); "" } catch { case e: TProtocolException => e.getMessage }

  @Test def writeThrowsOnTheFirstNullFieldAllTheWayDown(): Unit = {
    // Name and summary are both null, but only name is reported, because the checks run in field
    // order and stop at the first null.
    assertEquals("Required field name cannot be null", failure(encode(Story("story-1", null, null))))
    val nullContent = story.copy(events = Seq(event.copy(content = Seq(Content(null, ContentType.Audio)))))
    // Only the Content's id is null here, so the exception is raised from the nested Content's own
    // validate call during the write.
    assertEquals("Required field id cannot be null", failure(encode(StoriesResponse("ok", 1, Seq(nullContent)))))
    assertEquals("Required field eventType cannot be null", failure(encode(Event(null, null))))
  }

  @Test def validateNewInstanceListsEveryMissingFieldNestedOnesIncluded(): Unit = {
    val broken = Story(null, "name", null, Seq(StoryEvent(null, "name", "summary", Seq(Content(null, null)))))
    val missing = Event.validateNewInstance(Event(null, broken)).map { case MissingRequiredField(f) => f.tfield.name }
    // Traced: eventType from Event, then id and summary of the story, then the StoryEvent's id,
    // then the Content's id and contentType, so each level's own fields come before those of the
    // values it holds.
    assertEquals(Seq("eventType", "id", "summary", "id", "id", "contentType"), missing)
  }

  @Test def contentListsItsFieldInfosThroughMetaDataAsItsSiblingsDo(): Unit =
    assertEquals(Content.fieldInfos, Content.metaData.fieldInfos)

  @Test def decodeThrowsWhenARequiredFieldIsAbsent(): Unit = {
    val noTotal = struct(StoriesResponse.StatusField -> (_.writeString("ok")), StoriesResponse.ResultsField -> { p =>
      p.writeListBegin(new org.apache.thrift.protocol.TList(TType.STRUCT, 0)); p.writeListEnd() })
    val expected = "Required field 'total' was not found in serialized data for struct StoriesResponse"
    assertEquals(expected, failure(decode(StoriesResponse.decode, noTotal)))
    assertEquals(expected, failure(lazyDecode(StoriesResponse.decode, noTotal)))
    // Content alone shows the same rule: an id with no field 2 throws naming contentType.
    assertEquals("Required field 'contentType' was not found in serialized data for struct Content",
      failure(decode(Content.decode, struct(Content.IdField -> (_.writeString("content-1"))))))
  }

  @Test def decodeThrowsWhenAKnownFieldHasTheWrongWireType(): Unit = {
    val idAsI32 = struct(new TField("id", TType.I32, 1) -> (_.writeI32(1)))
    val expected = "Received wrong type for field 'id' (expected=STRING, actual=I32)."
    for (read <- Seq[TProtocol => Any](Story.decode, StoryEvent.decode, Content.decode))
      assertEquals(expected, failure(decode(read, idAsI32)))
    assertEquals(expected, failure(lazyDecode(Story.decode, idAsI32)))
  }
}
