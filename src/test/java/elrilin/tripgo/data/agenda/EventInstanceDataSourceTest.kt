/*
 * Seeds a calendar provider registered in Robolectric with one calendar and three events. It then
 * reads one day through the data source that AgendaModule builds over the content resolver. Only
 * the timed event on that day should come back, with the calendar's row id and its start time
 * unchanged.
 */
package elrilin.tripgo.data.agenda

import android.content.ContentValues
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import com.android.providers.calendar.CalendarProvider
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The agenda's calendar events: the timed events of the day, read from the calendar provider in
 * the device's zone; all-day events and other days are left out.
 */
@RunWith(RobolectricTestRunner::class)
class EventInstanceDataSourceTest {

  @Test fun readsTheTimedEventsOfTheDay() {
    // Registers the platform calendar provider under its authority, so the inserts below reach a
    // working provider.
    Robolectric.setupContentProvider(CalendarProvider::class.java, CalendarContract.AUTHORITY)
    val resolver = RuntimeEnvironment.getApplication().contentResolver
    // The calendar's row id is taken from the last segment of the URI the insert returns. Events
    // point at it, and calendarId is later compared with it.
    val calendar = resolver.insert(Calendars.CONTENT_URI, ContentValues().apply {
      put(Calendars.CALENDAR_DISPLAY_NAME, "Work")
    })!!.lastPathSegment!!
    val sydney = DateTimeZone.forID("Australia/Sydney")
    val day = DateTime(2020, 3, 2, 0, 0, sydney)
    fun event(title: String, start: DateTime, end: DateTime, allDay: Boolean = false) = resolver.insert(Events.CONTENT_URI, ContentValues().apply {
      put(Events.CALENDAR_ID, calendar)
      put(Events.TITLE, title)
      put(Events.EVENT_LOCATION, "1 George St")
      put(Events.DTSTART, start.millis)
      put(Events.DTEND, end.millis)
      put(Events.ALL_DAY, if (allDay) 1 else 0)
    })
    event("Meeting", day.withHourOfDay(9), day.withHourOfDay(10))
    // Runs from midnight to midnight of the test day, so it is left out for being all-day and not
    // for its date.
    event("Holiday", day, day.plusDays(1), allDay = true)
    // Same hours one day later, so only the date keeps it out.
    event("Tomorrow", day.plusDays(1).withHourOfDay(9), day.plusDays(1).withHourOfDay(10))

    // Asked at noon, yet the 09:00 event is expected, so the source must find the whole day around
    // the given time.
    val instances = AgendaModule().provideContentDataSource(resolver).getEventInstances(day.withHourOfDay(12))
        .toList().toBlocking().single()

    assertEquals(listOf("Meeting"), instances.map { it.title })
    assertEquals(calendar, instances[0].calendarId)
    assertEquals(day.withHourOfDay(9).millis, instances[0].startDateTime.millis)
  }
}
