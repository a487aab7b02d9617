package com.ixtevik.android.tripplanner.map

import android.content.Context
import backend.BackendServer
import com.google.android.gms.maps.model.MarkerOptions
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
import rx.observers.TestSubscriber
import java.util.concurrent.TimeUnit

/**
 * The home tab as the component builds it: the planner's map shows the places in view from the
 * backend stand-in. (Its layout binds through the app's binder mapper, so the fragments are
 * injected here rather than shown.)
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
}
