/*
 * Exercises field editing through TFieldBlob: copying chosen fields from one value into another,
 * rebuilding a struct from blobs, a passthrough entry shadowing a known field in getFieldBlob, and
 * unsetField resetting fields.
 */
package com.gu.story.model.v1

import com.gu.contentapi.client.model.v1.StoriesResponse
import com.gu.story.model.v1.Wire._
import org.junit.Assert._
import org.junit.Test

class FieldEditTest {
  @Test def blobsMoveFieldsBetweenValuesAndLeaveTheOriginalAlone(): Unit = {
    val other = Story("story-2", "Other", "Other summary")
    // Id 99 is not a field of Story and yields no blob, so only 1, 4 and 5 come back.
    val blobs = story.getFieldBlobs(Seq[Short](1, 4, 5, 99))
    assertEquals(Set[Short](1, 4, 5), blobs.keySet)
    val moved = blobs.values.foldLeft(other)(_ setField _)
    // Setting fields 1, 4 and 5 carries id, events and atoms over while keeping other's name and
    // summary, and other itself stays unchanged.
    assertEquals(story.copy(name = "Other", summary = "Other summary"), moved)
    assertEquals(Story("story-2", "Other", "Other summary"), other)

    val event = Event(EventType.Update, story)
    assertEquals(EventType.Delete, event.setField(Event(EventType.Delete, other).getFieldBlob(1).get).eventType)
    assertEquals(7, StoriesResponse("ok", 1).setField(StoriesResponse("ok", 7).getFieldBlob(2).get).total)

    val deleted = Event(EventType.Delete, story)
    val fromBlobs = bytes { p =>
      p.writeStructBegin(Event.Struct)
      deleted.getFieldBlobs(Seq[Short](1, 2)).values.foreach(_.write(p))
      p.writeFieldStop()
      p.writeStructEnd()
    }
    assertEquals(deleted, decode(Event.decode, fromBlobs))
  }

  @Test def aPassthroughBlobWinsInGetFieldBlob(): Unit = {
    val shadow = unknown(1)
    assertEquals(Some(shadow), story.copy(_passthroughFields = Map(shadow.id -> shadow)).getFieldBlob(1))
    assertEquals(Some(shadow), Event(EventType.Update, story).copy(_passthroughFields = Map(shadow.id -> shadow)).getFieldBlob(1))
  }

  @Test def unsetFieldRevertsToTheDefaultAndDropsThePassthroughEntry(): Unit = {
    val nine = unknown(9)
    val withNine = story.setField(nine)
    // Unsetting a known field gives its default, which is null for the id string and the enum, Nil
    // for lists and 0 for total; unsetting field 9 removes the passthrough entry that setField
    // added.
    assertEquals(Story(null, story.name, story.summary, story.events, story.atoms), story.unsetField(1))
    assertEquals(story.copy(events = Nil), story.unsetEvents)
    assertEquals(story, withNine.unsetField(9))
    assertEquals(Nil, event.unsetContent.content)
    assertEquals(0, StoriesResponse("ok", 3).unsetTotal.total)
    assertNull(Event(EventType.Update, story).unsetEventType.eventType)
  }
}
