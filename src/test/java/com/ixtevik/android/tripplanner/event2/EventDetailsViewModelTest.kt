package com.ixtevik.android.tripplanner.event2

import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Looper
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import com.android.providers.calendar.CalendarProvider
import com.elrilin.android.common.model.Location
import com.ixtevik.android.tripplanner.agenda2.RequestingPermission
import elrilin.permission.PermissionResult
import elrilin.tripgo.data.agenda.AgendaModule
import elrilin.tripgo.data.agenda.EventLocationsTable
import elrilin.tripgo.data.calendar.CalendarDataFactory
import elrilin.tripgo.data.client.SharedEventPreferences
import elrilin.tripgo.eventdetails.EventDetailsLoader
import elrilin.tripgo.eventinclusion.EventIncludedChecker
import elrilin.tripgo.eventinclusion.EventIncludedUpdater
import elrilin.tripgo.eventinclusion.InclusionState
import elrilin.tripgo.location.GeoPoint
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Event details: a calendar event's details load once the calendar permission answers; a location
 * picked in search is stored for the event and shown, and the inclusion switch is stored on close.
 */
@RunWith(RobolectricTestRunner::class)
class EventDetailsViewModelTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun waitFor(condition: () -> Boolean) {
        for (i in 1..50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(100)
        }
        throw AssertionError("condition not met")
    }

    @Test
    fun anEventsLocationIsChosenAndItsInclusionToggled() {
        Robolectric.setupContentProvider(CalendarProvider::class.java, CalendarContract.AUTHORITY)
        val resolver = context.contentResolver
        val calendar = resolver.insert(Calendars.CONTENT_URI, ContentValues().apply {
            put(Calendars.CALENDAR_DISPLAY_NAME, "Work")
        })!!.lastPathSegment!!
        val start = DateTime(2024, 3, 4, 12, 0)
        val eventId = resolver.insert(Events.CONTENT_URI, ContentValues().apply {
            put(Events.CALENDAR_ID, calendar)
            put(Events.TITLE, "Lunch")
            put(Events.DTSTART, start.millis)
            put(Events.DTEND, start.plusHours(1).millis)
        })!!.lastPathSegment!!
        val helper = object : SQLiteOpenHelper(context, null, null, 1) {
            override fun onCreate(db: SQLiteDatabase) = EventLocationsTable.createTable(db)
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }
        val locations = AgendaModule().provideAgendaDataSource(context, helper)
        val inclusion = SharedEventPreferences(context.getSharedPreferences("events", 0))
        val viewModel = EventDetailsViewModel(
                EventDetailsLoader(AgendaModule().provideRouteDataSource(resolver), locations,
                        CalendarDataFactory().provideCalendarRepository(resolver), EventIncludedChecker(inclusion)),
                EventIncludedUpdater(inclusion), locations, RequestingPermission())
        viewModel.requestingPermission.observeRequests().subscribe {
            viewModel.requestingPermission.onPermissionResult(PermissionResult.Granted(it.permissions))
        }
        viewModel.pushIntent(Intent().putExtra("eventId", eventId))
        viewModel.observeEventDetails().subscribe()
        waitFor { viewModel.eventId.get() == eventId }
        assertTrue("an event without a choice is included", viewModel.includedInTrips.get())
        assertFalse(viewModel.loadingState.get())

        viewModel.saveSelectedLocation(Intent().putExtra("selectedLocation", Location(-33.87, 151.2).apply { address = "3 Cafe St" }))
        waitFor { viewModel.eventLocation.get() != null }
        assertEquals(GeoPoint(-33.87, 151.2), viewModel.eventLocation.get())
        assertEquals("3 Cafe St", locations.getLocation(eventId).toBlocking().first().address)

        viewModel.includedInTrips.set(false)
        viewModel.requestClose()
        assertEquals(InclusionState.NO, inclusion.getInclusionState(eventId).toBlocking().first())
    }
}
