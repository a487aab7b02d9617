package com.ixtevik.android.tripplanner.map

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Looper
import backend.BackendServer
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.compat.Place
import com.google.android.libraries.places.compat.Places
import elrilin.tripgo.locations2.FetchLocationsParameters
import com.ixtevik.android.tripplanner.geocoding.SearchLocationState
import com.ixtevik.android.tripplanner.search.SearchLocationFragment
import dagger.android.HasAndroidInjector
import elrilin.tripgo.cameracache.MapCameraPosition
import elrilin.tripgo.places.LatLngBounds
import elrilin.tripkit.storage2.Endpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import rx.observers.TestSubscriber
import java.util.concurrent.TimeUnit

/**
 * The home tab as the component builds it: the planner's map shows the places in view from the
 * backend stand-in, and a place picked in the search box becomes the planner's destination.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
  private val server = BackendServer.start(0).also { s -> Endpoints.setServerOverride { s.url() } }

  @After fun close() {
    Endpoints.setServerOverride(null)
    server.close()
  }

  @Test fun theHomeTabsMapShowsTheStopsAndPodsInView() {
    val app = RuntimeEnvironment.getApplication()
    app.getSharedPreferences("DeveloperPreferences2", Context.MODE_PRIVATE).edit().putString("serverOverride", server.url()).commit()
    val home = HomeFragment()
    (app as HasAndroidInjector).androidInjector().inject(home)
    val map = HomeMapFragment()
    home.supportFragmentInjector().inject(map)
    assertSame("the planner and its map share the bus", home.eventBus, map.eventBus)

    val changes = TestSubscriber<Pair<List<Pair<MarkerOptions, MapRoute>>, Set<String>>>()
    map.presenter.markerChanges().subscribe(changes)
    map.presenter.onCameraIdle(ZoomRegion.InnerZoomRegion(15f, LatLngBounds(-33.9, 151.05, -33.75, 151.25)),
        MapCameraPosition(-33.82, 151.15, 15f, 0f, 0f))
    changes.awaitValueCount(1, 20, TimeUnit.SECONDS)
    val titles = changes.onNextEvents.first().first.groupBy({ it.second.javaClass.simpleName }, { it.first.title })
    assertEquals(listOf("Cycle Share"), titles["BikePodPOILocation"])
    assertEquals(listOf("Wynyard Lane"), titles["CarPodPOILocation"])
    assertEquals(true, titles["StopPOILocation"].orEmpty().contains("Epping Station"))
  }

  /** The device's geocoder, which finds nothing here (Robolectric's would wait a minute for a service). */
  @Implements(Geocoder::class)
  class EmptyGeocoder {
    @Implementation
    fun getFromLocationName(name: String, max: Int, lowerLeftLat: Double, lowerLeftLng: Double, upperRightLat: Double, upperRightLng: Double,
        listener: Geocoder.GeocodeListener) = listener.onGeocode(emptyList<Address>())
  }

  @Config(shadows = [EmptyGeocoder::class])
  @Test fun aPlacePickedInTheSearchBoxBecomesTheDestination() {
    Places.setPlaceData(listOf(Place("wyn", "Wynyard Station", "York St, Sydney NSW 2000", LatLng(-33.8660, 151.2055), null)))
    val app = RuntimeEnvironment.getApplication()
    app.getSharedPreferences("DeveloperPreferences2", Context.MODE_PRIVATE).edit().putString("serverOverride", server.url()).commit()
    val injector = (app as HasAndroidInjector).androidInjector()
    val home = HomeFragment()
    injector.inject(home)
    home.presenter.restoreState(null)
    home.eventBus.register(home.presenter)
    home.presenter.selectArrival()
    val search = SearchLocationFragment()
    injector.inject(search)
    val state = SearchLocationFragment::class.java.getDeclaredField("state").apply { isAccessible = true }.get(search) as SearchLocationState

    state.search(FetchLocationsParameters.create().setSouthwestLat(-34.0).setSouthwestLon(151.0).setNortheastLat(-33.7)
        .setNortheastLon(151.3).setNearbyLat(-33.87).setNearbyLon(151.2).setTerm("wynyard").build())
    awaitMain { state.items.any { it.label == "Wynyard Station" } }
    state.items.first { it.label == "Wynyard Station" }.selector.notifyTap()
    awaitMain { home.presenter.destinationHasLocation.get() }
    assertEquals("Wynyard Station", home.presenter.destinationText.get())
    assertEquals(false, home.presenter.originHasLocation.get())
  }

  private fun awaitMain(done: () -> Boolean) {
    for (i in 1..100) {
      shadowOf(Looper.getMainLooper()).idle()
      if (done()) return
      Thread.sleep(50)
    }
    throw AssertionError("timed out")
  }
}
