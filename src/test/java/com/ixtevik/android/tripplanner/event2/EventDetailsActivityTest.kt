/*
 * Drives the event details screen against the platform calendar provider registered in
 * Robolectric. The test inserts one event, opens the screen for its id, and returns a picked
 * location as the search screen's result. It then switches the event out of trips and reopens the
 * screen to check that both choices were kept. Background work is awaited by polling view model
 * fields while advancing the main looper.
 */
package com.ixtevik.android.tripplanner.event2

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.os.Looper
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import com.android.providers.calendar.CalendarProvider
import com.elrilin.android.common.model.Location
import com.ixtevik.android.tripplanner.search.SearchLocationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * An event's details screen as the agenda opens it, for an event of the calendar: a location
 * picked on the search screen it opens is stored for the event, and the event switched out of the
 * agenda's trips stays out, both shown when the screen opens again.
 */
@RunWith(RobolectricTestRunner::class)
class EventDetailsActivityTest {
  private val app = RuntimeEnvironment.getApplication()

  private fun calendarEvent(): String {
    // Registers the calendar provider under its authority so that the inserts below reach a real
    // provider; each returned URI ends in the new row's id.
    Robolectric.setupContentProvider(CalendarProvider::class.java, CalendarContract.AUTHORITY)
    val calendar = app.contentResolver.insert(Calendars.CONTENT_URI, ContentValues().apply {
      put(Calendars.CALENDAR_DISPLAY_NAME, "Work")
    })!!.lastPathSegment!!
    // The event starts one hour from now and lasts one hour, so it is an upcoming timed event.
    val start = System.currentTimeMillis() + 3600000
    return app.contentResolver.insert(Events.CONTENT_URI, ContentValues().apply {
      put(Events.CALENDAR_ID, calendar)
      put(Events.TITLE, "Dinner")
      put(Events.DTSTART, start)
      put(Events.DTEND, start + 3600000)
      put(Events.ALL_DAY, 0)
    })!!.lastPathSegment!!
  }

  /** The details load and the picked location is stored on background threads. */
  private fun awaitUntil(failure: String, condition: () -> Boolean) {
    // Up to 100 passes: each runs main-looper tasks due within 20 ms of clock time, then sleeps 50
    // ms, before failing with the given message.
    for (i in 1..100) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
      if (condition()) return
      Thread.sleep(50)
    }
    throw AssertionError(failure)
  }

  private fun open(eventId: String): EventDetailsActivity {
    val screen = Robolectric.buildActivity(EventDetailsActivity::class.java, EventDetailsActivity.newIntent(app, eventId)).setup().get()
    // eventId is set once the details have loaded, so a match means the screen is ready.
    awaitUntil("the event's details did not load") { screen.viewModel.eventId.get() == eventId }
    return screen
  }

  @Test fun anEventGetsThePickedLocationAndStaysExcludedOnceExcluded() {
    shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR)
    val eventId = calendarEvent()
    val screen = open(eventId)
    assertTrue("an event starts included in the trips", screen.binding.toggle.isChecked)

    screen.binding.locationContainer.performClick()
    val search = shadowOf(screen).nextStartedActivity
    assertEquals(SearchLocationActivity::class.java.name, search.component!!.className)
    // Hands the screen the result as the search screen would return it, with the location under
    // the selectedLocation extra.
    shadowOf(screen).receiveResult(search, Activity.RESULT_OK,
        Intent().putExtra("selectedLocation", Location(-33.8657, 151.2059).apply { address = "Wynyard" }))
    awaitUntil("the picked location was not shown") { screen.viewModel.eventLocation.get() != null }
    screen.binding.toggle.performClick()
    assertFalse(screen.viewModel.includedInTrips.get())

    // A new activity instance must show what was stored, since it holds none of the first screen's
    // in-memory state.
    val again = open(eventId)
    assertFalse(again.binding.toggle.isChecked)
    // The stored location loads after the event itself.
    awaitUntil("the picked location did not load") { again.viewModel.eventLocation.get() != null }
    assertEquals(-33.8657, again.viewModel.eventLocation.get()!!.latitude, 1e-6)
  }
}
