/*
 * Checks the ContentType lookups: each member is found by value and by name, name matching ignores
 * the default locale, and the unknown value 9 is rejected by apply but kept by getOrUnknown.
 */
package com.gu.story.model.v1

import org.junit.Assert._
import org.junit.Test

class ContentTypeTest {
  @Test def lookupsFindEveryMemberByValueAndByNameInAnyCase(): Unit = {
    // Pins the member values to exactly 0 to 7, in order.
    assertEquals((0 to 7).toList, ContentType.list.map(_.value))
    for (member <- ContentType.list) {
      assertEquals(member, ContentType(member.value))
      assertEquals(Some(member), ContentType.get(member.value))
      assertEquals(member, ContentType.getOrUnknown(member.value))
      assertEquals(Some(member), ContentType.valueOf(member.originalName))
      assertEquals(Some(member), ContentType.valueOf(member.name.toLowerCase))
    }
  }

  @Test def valueOfMatchesTheSameNamesWhateverTheDefaultLocale(): Unit = {
    val before = java.util.Locale.getDefault
    java.util.Locale.setDefault(new java.util.Locale("tr"))
    try assertEquals(Some(ContentType.Interactive), ContentType.valueOf("INTERACTIVE"))
    finally java.util.Locale.setDefault(before)
  }

  @Test def unknownValuesThrowFromApplyAndAreKeptByGetOrUnknown(): Unit = {
    assertEquals(None, ContentType.get(9))
    assertEquals(None, ContentType.valueOf("podcast"))
    assertEquals(ContentType.EnumUnknownContentType(9), ContentType.getOrUnknown(9))
    try { ContentType(9); fail("expected NoSuchElementException") }
    catch { case e: NoSuchElementException => assertEquals("9", e.getMessage) }
  }
}
