package com.ixtevik.android.tripplanner.agenda2

import android.content.ContentValues
import android.content.Context
import android.os.Looper
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import backend.BackendServer
import com.android.providers.calendar.CalendarProvider
import com.elrilin.android.common.model.Location
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.favorites.model.ImmutableFavorite
import elrilin.permission.PermissionResult
import elrilin.tripgo.data.agenda.AgendaModule
import elrilin.tripgo.data.calendar.CalendarDataFactory
import elrilin.tripkit.storage2.Endpoints
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The agenda tab as the component builds it: with home and work saved as favourites, today lists
 * the calendar stand-in's event after home and work, reached by a trip that the backend stand-in
 * plans.
 * Parked: it compiles against the tree and the favourites are saved, but the day's list stays
 * empty with loading false (the view model reads the agenda as still to be set up); the cause is
 * not found yet. AgendaViewModel2Test covers the list with the view model built by hand.
 */
@RunWith(RobolectricTestRunner::class)
class AgendaTabTest {
  private val app = RuntimeEnvironment.getApplication()
  private val server = BackendServer.start(0).also { s -> Endpoints.setServerOverride { s.url() } }

  @After fun close() {
    Endpoints.setServerOverride(null)
    server.close()
  }

  private fun place(type: Int, name: String, lat: Double, lng: Double) = ImmutableFavorite.builder().setId(name).setOrder(type).setType(type)
      .setLocation(Location(lat, lng).apply { this.name = name; address = name }).build()

  @Test fun todayListsTheEventAfterHomeAndWorkWithTheTripToIt() {
    app.getSharedPreferences("DeveloperPreferences2", Context.MODE_PRIVATE).edit().putString("serverOverride", server.url()).commit()
    Robolectric.setupContentProvider(CalendarProvider::class.java, CalendarContract.AUTHORITY)
    val calendar = app.contentResolver.insert(Calendars.CONTENT_URI, ContentValues().apply {
      put(Calendars.CALENDAR_DISPLAY_NAME, "Work")
    })!!.lastPathSegment!!
    val evening = DateTime.now().withTime(20, 0, 0, 0)
    app.contentResolver.insert(Events.CONTENT_URI, ContentValues().apply {
      put(Events.CALENDAR_ID, calendar)
      put(Events.TITLE, "Dinner")
      put(Events.EVENT_LOCATION, "Wynyard Station")
      put(Events.DTSTART, evening.millis)
      put(Events.DTEND, evening.plusHours(1).millis)
      put(Events.ALL_DAY, 0)
    })

    val tab = AgendaFragment()
    BaseApp.getComponent().plus(CalendarDataFactory(), AgendaModule()).inject(tab)
    tab.favoriteStore.saveFavorite(place(2, "Home", -33.8, 151.2)).toBlocking().first()
    tab.favoriteStore.saveFavorite(place(3, "Optus Campus", -33.778, 151.1245)).toBlocking().first()
    BaseApp.getComponent().plus(CalendarDataFactory(), AgendaModule()).inject(tab)
    val viewModel = tab.viewModel
    viewModel.observeShouldSetUp().subscribe()
    viewModel.getShouldSetUpEvents().subscribe()
    shadowOf(Looper.getMainLooper()).idle()
    viewModel.getRequestingPermission().onPermissionResult(PermissionResult.Granted(arrayOf(android.Manifest.permission.READ_CALENDAR)))

    var items: List<Any> = emptyList()
    for (i in 1..100) {
      shadowOf(Looper.getMainLooper()).idle()
      items = viewModel.getItems().get().orEmpty()
      if (items.any { it is AgendaTripViewModel }) break
      Thread.sleep(100)
    }
    val dinner = items.filterIsInstance<AgendaViewModel>().single()
    assertEquals("Dinner", dinner.title.get())
    assertTrue(items.toString(), items[0] is HomeViewModel && items[items.indexOf(dinner) - 1] is AgendaTripViewModel)
  }
}
