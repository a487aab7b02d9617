package com.ixtevik.android.tripplanner.event2

import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.providers.calendar.CalendarProvider
import com.elrilin.android.common.model.Location
import com.ixtevik.android.tripplanner.BaseApp
import elrilin.calendarselector.CalendarPreferencesModule
import elrilin.permission.PermissionResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicBoolean

/**
 * An event's details as the component builds them: the calendar's event, a location picked for
 * it (as the search screen hands it back) and its exclusion from the agenda's trips, kept for the
 * next time it opens. (The screen's layout binds through the app's binder mapper, so the
 * activity is injected here rather than shown.)
 */
@RunWith(RobolectricTestRunner::class)
class EventDetailsTest {
  private val app = RuntimeEnvironment.getApplication()

  private fun calendarEvent(): String {
    Robolectric.setupContentProvider(CalendarProvider::class.java, CalendarContract.AUTHORITY)
    val calendar = app.contentResolver.insert(Calendars.CONTENT_URI, ContentValues().apply {
      put(Calendars.CALENDAR_DISPLAY_NAME, "Work")
    })!!.lastPathSegment!!
    val start = System.currentTimeMillis() + 3600000
    return app.contentResolver.insert(Events.CONTENT_URI, ContentValues().apply {
      put(Events.CALENDAR_ID, calendar)
      put(Events.TITLE, "Dinner")
      put(Events.DTSTART, start)
      put(Events.DTEND, start + 3600000)
      put(Events.ALL_DAY, 0)
    })!!.lastPathSegment!!
  }

  /** The details of an event, as the screen opens them, once the calendar permission is granted. */
  private fun open(eventId: String): EventDetailsViewModel {
    val screen = EventDetailsActivity()
    BaseApp.getComponent().eventDetailsInjector(CalendarPreferencesModule(app)).inject(screen)
    val viewModel = screen.viewModel
    viewModel.observeEventDetails().subscribe()
    viewModel.pushIntent(EventDetailsActivity.newIntent(app, eventId))
    viewModel.requestingPermission.onPermissionResult(PermissionResult.Granted(arrayOf(android.Manifest.permission.READ_CALENDAR)))
    awaitUntil("the event's details did not load") { viewModel.eventId.get() == eventId }
    return viewModel
  }

  /** The details load and the picked location is stored on background threads. */
  private fun awaitUntil(failure: String, condition: () -> Boolean) {
    for (i in 1..100) {
      shadowOf(Looper.getMainLooper()).idle()
      if (condition()) return
      Thread.sleep(50)
    }
    throw AssertionError(failure)
  }

  @Test fun anEventGetsThePickedLocationAndStaysExcludedOnceExcluded() {
    val eventId = calendarEvent()
    val details = open(eventId)
    assertTrue("an event starts included in the trips", details.includedInTrips.get())
    assertEquals(null, details.eventLocation.get())

    details.includedInTrips.set(false)
    details.requestClose()
    // The event-location store announces each location once it is written.
    val stored = AtomicBoolean()
    LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
      override fun onReceive(context: Context, intent: Intent) = stored.set(intent.getStringExtra("eventId") == eventId)
    }, IntentFilter("example.transit.agenda.action.eventLocationUpdated"))
    details.saveSelectedLocation(Intent().putExtra("selectedLocation", Location(-33.8657, 151.2059).apply { address = "Wynyard" }))
    awaitUntil("the picked location was not stored") { stored.get() }

    val again = open(eventId)
    assertFalse(again.includedInTrips.get())
    // The stored location loads after the event itself.
    awaitUntil("the picked location did not load") { again.eventLocation.get() != null }
    assertEquals(-33.8657, again.eventLocation.get()!!.latitude, 1e-6)
  }
}
