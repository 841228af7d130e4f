/*
 * Wraps a Story, StoryEvent, StoriesResponse and Event, each given an unknown field 9, in its
 * Proxy. It checks that each proxy equals the wrapped value and encodes to identical binary bytes,
 * passthrough field included.
 */
package com.gu.story.model.v1

import com.gu.contentapi.client.model.v1.StoriesResponse
import com.gu.story.model.v1.Wire._
import org.junit.Assert._
import org.junit.Test

class ProxyTest {
  @Test def aProxyEqualsItsValueAndWritesTheSameBytes(): Unit = {
    val withNine = story.setField(unknown(9))
    val storyEvent = Wire.event.setField(unknown(9))
    val response = StoriesResponse("ok", 1, Seq(story)).setField(unknown(9))
    val event = Event(EventType.Update, story).setField(unknown(9))
    val pairs = Seq(
      withNine -> new Story.Proxy { val _underlying_Story = withNine },
      storyEvent -> new StoryEvent.Proxy { val _underlying_StoryEvent = storyEvent },
      response -> new StoriesResponse.Proxy { val _underlying_StoriesResponse = response },
      event -> new Event.Proxy { val _underlying_Event = event })
    for ((value, proxy) <- pairs) {
      assertEquals(value, proxy)
      assertArrayEquals(encode(value), encode(proxy))
    }
  }
}
