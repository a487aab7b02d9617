package com.ixtevik.android.tripplanner.map

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import backend.BackendServer
import com.elrilin.android.common.model.Query
import com.elrilin.android.common.model.ScheduledStop
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.compat.Place
import com.google.android.libraries.places.compat.Places
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.activity.ViewLocationActivity
import com.ixtevik.android.tripplanner.activity.ViewTimetableActivity
import com.ixtevik.android.tripplanner.main.MainActivity
import com.ixtevik.android.tripplanner.cities.CityPickerActivity
import com.ixtevik.android.tripplanner.tripresult.TripResultActivity
import elrilin.tripkit.routing.TripGroup
import elrilin.tripkit.routing.TripTimes
import elrilin.tripkit.storage2.Endpoints
import org.junit.After
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/**
 * The home tab as the main screen shows it, against the backend stand-in: its map shows the places
 * in view, a stop tapped there opens its timetable and a bike pod its place details, the search
 * box's current-location row picks that end, and an origin tapped on the map with a destination
 * found in the search box opens the results for them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HomeTabTest.EmptyGeocoder::class])
class HomeTabTest {
  private val app = RuntimeEnvironment.getApplication()
  private val server = startBackendForTheApp()

  @After fun close() {
    Endpoints.setServerOverride(null)
    Places.setPlaceData(emptyList())
    server.close()
  }

  /** The device's geocoder, which finds nothing here (Robolectric's would wait a minute for a service). */
  @Implements(Geocoder::class)
  class EmptyGeocoder {
    @Implementation
    fun getFromLocationName(name: String, max: Int, lowerLeftLat: Double, lowerLeftLng: Double, upperRightLat: Double, upperRightLng: Double,
        listener: Geocoder.GeocodeListener) = listener.onGeocode(emptyList<Address>())
  }

  @Test fun aTappedOriginAndADestinationFoundInTheSearchBoxOpenTheResultsForThem() {
    Places.setPlaceData(listOf(Place("wyn", "Wynyard Station", "York St, Sydney NSW 2000", LatLng(-33.8660, 151.2055), null)))
    val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
    val map = mapOf(mapViewIn(main))
    map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(-33.8662, 151.2062), 15f))
    awaitMain { map.markers.map { it.title }.takeIf { it.containsAll(listOf("Wynyard Stand 1", "Wynyard Lane")) } }
    dropPin(main, map, R.string.origin, LatLng(-33.8568, 151.2153))
    click(main, app.getString(R.string.destination))
    awaitMain { views(main.window.decorView).filterIsInstance<SearchView>().singleOrNull() }.setQuery("wynyard", false)
    click(main, "Wynyard Station")
    awaitMain { views(main.window.decorView).none { it is SearchView } }
    awaitBothEnds("Wynyard Station")
    click(main, "Go")

    val started = awaitMain { shadowOf(main).nextStartedActivity }
    assertEquals(TripResultActivity::class.java.name, started.component!!.className)
    val query = started.getParcelableExtra<Query>(TripResultActivity.QUERY_KEY)!!
    assertEquals(-33.8568, query.fromLocation.lat, 1e-4)
    assertEquals(151.2153, query.fromLocation.lon, 1e-4)
    assertEquals("Wynyard Station", query.toLocation.name)
    assertEquals(-33.8660, query.toLocation.lat, 1e-9)
    // Routed in the ends' region: the trips are listed, a walk that leaves at once among them.
    val list = Robolectric.buildActivity(TripResultActivity::class.java, started).setup().get().findViewById<ListView>(R.id.routesView)!!
    awaitMain { list.adapter.count > 0 }
    assertTrue((0 until list.adapter.count).any { TripTimes.getModes((list.adapter.getItem(it) as TripGroup).displayTrip) == listOf("wa_wal") })
  }

  @Test fun theSearchBoxsCurrentLocationRowMakesItTheEndBeingPicked() {
    val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
    val map = mapOf(mapViewIn(main))
    map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(-33.8568, 151.2153), 15f))
    dropPin(main, map, R.string.origin, LatLng(-33.8568, 151.2153))
    awaitMain { app.getSharedPreferences("RoutingLocationPrefs", Context.MODE_PRIVATE).contains("origin") && field(main, R.string.origin).text != app.getString(R.string.current_location) }
    click(main, app.getString(R.string.origin))
    click(main, app.getString(R.string.current_location))
    awaitMain { field(main, R.string.origin).text == app.getString(R.string.current_location) }
  }

  @Test fun aStopTappedOnTheMapOpensItsTimetable() {
    // The stop stands just below the middle, where the finger taps its icon.
    val started = tapOnTheMap(LatLng(-33.8656, 151.2059), "Wynyard Stand 1")
    assertEquals(ViewTimetableActivity::class.java.name, started.component!!.className)
    assertEquals("WYNYARD_1", started.getParcelableExtra<ScheduledStop>("stop")!!.code)
  }

  @Test fun aBikePodTappedOnTheMapOpensItsPlaceDetails() {
    shadowOf(app).checkActivities(true)
    val started = tapOnTheMap(LatLng(-33.7734, 151.0830), "Cycle Share")
    assertEquals(ViewLocationActivity::class.java.name, started.component!!.className)
    assertEquals("BP-EPPING", started.getStringExtra("locationId"))
    // Its panel: 5 bikes, 7 empty docks, and the operator's app, which this device lacks.
    val details = Robolectric.buildActivity(ViewLocationActivity::class.java, started).setup().get()
    val shown = { views(details.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() } }
    awaitMain { shown().takeIf { it.containsAll(listOf("5", "Available bikes", "7", "Empty docks", "Get the app")) } }
  }

  /** The main screen's map zoomed in at [at], the marker in its middle tapped, then its info window's [title]: the intent started. */
  private fun tapOnTheMap(at: LatLng, title: String): Intent {
    val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
    val map = mapOf(mapViewIn(main))
    map.moveCamera(CameraUpdateFactory.newLatLngZoom(at, 17f))
    awaitMain { map.markers.any { it.title == title } }
    tapTheMiddle(mapViewIn(main))
    click(main, title)
    return awaitMain { shadowOf(main).nextStartedActivity }
  }

  @Test fun zoomingOutUntilTheViewLeavesEveryRegionTakesTheStopsOffTheMap() {
    val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
    val map = mapOf(mapViewIn(main))
    map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(-33.8662, 151.2062), 15f))
    awaitMain { map.markers.any { it.title == "Wynyard Stand 1" } }
    // Zoomed out, the view's south-west corner lies west of the Sydney region, outside every region.
    map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(-33.8662, 151.2062), 8f))
    awaitMain { map.markers.none { it.title == "Wynyard Stand 1" } }
  }

  @Test fun theCardShownWhereNoRegionIsOpensTheCityPicker() {
    shadowOf(app).checkActivities(true)
    val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
    mapOf(mapViewIn(main)).moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(40.7128, -74.006), 15f))
    (awaitMain { main.findViewById<View>(R.id.flavorDoesNotWorkHereText)?.takeIf { it.isShown } }.parent as View).performClick()
    assertEquals(CityPickerActivity::class.java.name, awaitMain { shadowOf(main).nextStartedActivity }.component!!.className)
  }

  @Test fun anOriginOutsideEveryRegionGivesTheMessageInsteadOfResults() {
    val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
    val map = mapOf(mapViewIn(main))
    map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(-33.8568, 151.2153), 15f))
    dropPin(main, map, R.string.destination, LatLng(-33.8568, 151.2153))
    dropPin(main, map, R.string.origin, LatLng(40.7128, -74.006))
    map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(-33.8568, 151.2153), 15f))
    awaitBothEnds("")
    click(main, "Go")

    val message = app.getString(R.string.sorry_dot_flavor_doesn_apostt_work_here_yet_exclam, app.getString(R.string.flavor_name))
    awaitMain { views(main.window.decorView).any { it is TextView && it.isShown && it.text.toString() == message } }
    assertEquals(null, shadowOf(main).nextStartedActivity)
  }
}

/**
 * Plans a trip on the home tab as a person does: both ends dropped as pins (no [to]: the search box's
 * current-location row), the time picked as the device shows the moment given (else leaving now),
 * then Go; the intent that Go starts.
 */
internal fun planOnTheHomeTab(from: LatLng, to: LatLng?, at: ZonedDateTime? = null): Intent {
  val app = RuntimeEnvironment.getApplication()
  val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
  val map = mapOf(mapViewIn(main))
  map.moveCamera(CameraUpdateFactory.newLatLngZoom(from, 15f))
  dropPin(main, map, R.string.origin, from)
  to?.let { dropPin(main, map, R.string.destination, it) } ?: listOf(R.string.destination, R.string.current_location).forEach { click(main, app.getString(it)) }
  awaitBothEnds("")
  at?.withZoneSameInstant(ZoneId.systemDefault())?.let { local ->
    click(main, app.getString(R.string.leave_now))
    val picker = awaitMain { ShadowDialog.getLatestDialog() as? AlertDialog }
    views(picker.window!!.decorView).filterIsInstance<Spinner>().single().setSelection(ChronoUnit.DAYS.between(LocalDate.now(), local.toLocalDate()).toInt())
    views(picker.window!!.decorView).filterIsInstance<TimePicker>().single().apply { hour = local.hour; minute = local.minute }
    picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    awaitMain { views(main.window.decorView).none { it is TextView && it.isShown && it.text == app.getString(R.string.leave_now) } }
  }
  click(main, "Go")
  return awaitMain { shadowOf(main).nextStartedActivity }
}

/** Both ends are kept in the background (a pin's after its address is looked up), and "Go" reads them there. */
private fun awaitBothEnds(destinationName: String) {
  val ends = RuntimeEnvironment.getApplication().getSharedPreferences("RoutingLocationPrefs", Context.MODE_PRIVATE)
  awaitMain { ends.getString("origin", null) != null && ends.getString("destination", null)?.contains(destinationName) == true }
}

/** Picks an end as a person does: its field, the search box's drop-pin row, then a tap on the map there (zoomed in, off the markers beside it). */
private fun dropPin(main: Activity, map: GoogleMap, field: Int, at: LatLng) {
  click(main, RuntimeEnvironment.getApplication().getString(field))
  click(main, "Drop new pin")
  map.moveCamera(CameraUpdateFactory.newLatLngZoom(at, 18f))
  tapTheMiddle(mapViewIn(main))
}

/** The home tab's field for an end, found by its hint. */
internal fun field(main: Activity, hint: Int) =
    views(main.window.decorView).single { it is TextView && it.hint == main.getString(hint) } as TextView

/** The backend stand-in, with the app's developer setting pointing at it. */
internal fun startBackendForTheApp(): BackendServer = BackendServer.start(0).also { s ->
  RuntimeEnvironment.getApplication().getSharedPreferences("DeveloperPreferences2", Context.MODE_PRIVATE).edit()
      .putString("serverOverride", s.url()).commit()
}

/* The screen as a person uses it: the views shown, a click on a text or hint, a tap, and a wait on the main looper. */
internal fun views(root: View): List<View> =
    listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

/** Clicks the view that holds a text (or hint) as its own or as a row's. */
internal fun click(activity: Activity, text: String) {
  val label = awaitMain { views(activity.window.decorView).firstOrNull { it is TextView && it.isShown && (it.text.toString() == text || it.hint == text) } }
  generateSequence(label) { it.parent as? View }.first { it.isClickable }.performClick()
}

internal fun mapViewIn(activity: Activity) = views(activity.window.decorView).filterIsInstance<MapView>().single()

internal fun mapOf(view: MapView): GoogleMap {
  val maps = ArrayList<GoogleMap>()
  view.getMapAsync { maps.add(it) }
  return awaitMain { maps.singleOrNull() }
}

internal fun tapTheMiddle(view: View) {
  val x = view.width / 2f
  val y = view.height / 2f
  val now = SystemClock.uptimeMillis()
  view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
  view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
  shadowOf(Looper.getMainLooper()).idle()
}

internal fun <T> awaitMain(value: () -> T?): T {
  for (i in 1..600) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    value()?.takeIf { it != false }?.let { return it }
    Thread.sleep(50)
  }
  throw AssertionError("timed out")
}
