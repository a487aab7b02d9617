/*
 * Drives the home map's viewport loading against a BackendServer on a free port and an in-memory
 * Room database. Each test instance starts its own server and points Endpoints at it, and close
 * undoes that. repository wires LocationsRepository with a stop reader that records each list of
 * stop codes it is asked for in asked, so tests can see which cells were requested.
 * ViewPortDataLoader fetches the viewport's cells and saves pods and parks into db, and the
 * per-kind sources then read back only what lies inside a viewport. The last tests run the same
 * chain through MapPresenter and its marker diffs.
 */
package com.ixtevik.android.tripplanner.map

import android.view.LayoutInflater
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.module.AppComponent
import com.ixtevik.android.tripplanner.provider.ScheduledStopsProvider
import com.ixtevik.android.tripplanner.provider.ScheduledStopsProviderInjector
import org.robolectric.Robolectric
import java.lang.reflect.Proxy
import com.google.android.gms.maps.model.MarkerOptions
import com.ixtevik.android.tripplanner.adapter.CachingArrowInfoWindowAdapter
import com.ixtevik.android.tripplanner.api.StopsCacheWriter
import com.ixtevik.android.tripplanner.database.DatabaseHelper
import com.ixtevik.android.tripplanner.database.DatabaseUpgrader
import com.ixtevik.android.tripplanner.database.ScheduledStopCursorParser
import com.squareup.picasso.Picasso
import elrilin.tripgo.cameracache.CacheMapCameraPositionUseCase
import elrilin.tripgo.cameracache.CachedMapCameraPositionRepository
import elrilin.tripgo.cameracache.CameraPositionTracker
import elrilin.tripgo.cameracache.MapCameraPosition
import elrilin.tripgo.cameracache.PutCachedMapCameraPosition
import elrilin.tripgo.cameracache.StaleDateTimeChecker
import elrilin.tripgo.cameracache.UserLocationCameraPositionRepository
import elrilin.tripgo.data.mappref.MapDataFactory
import elrilin.tripgo.errors.ErrorListener
import elrilin.tripgo.location.GeoPoint
import elrilin.tripgo.location.LocationRepository
import elrilin.tripgo.location.LocationSample
import elrilin.tripgo.location.MyLocationProvider
import elrilin.tripgo.routing.DefaultRoutingEndpoints
import elrilin.tripgo.w.Clock
import rx.observers.TestSubscriber
import java.util.concurrent.TimeUnit
import androidx.room.Room
import backend.BackendServer
import com.elrilin.android.common.util.Gsons
import com.elrilin.android.tripkit.RegionService
import com.google.gson.Gson
import com.google.gson.JsonObject
import elrilin.tripgo.agenda.JsonSerializable
import elrilin.tripgo.data.locations.LocationsApi
import elrilin.tripgo.data.locations.LocationsRepository
import elrilin.tripgo.data.locations.LocationsResponse
import elrilin.tripgo.data.locations.LocationsStore
import elrilin.tripgo.data.locations.TripGoDatabase2
import elrilin.tripgo.data.locations.bikepods.BikePodLocationRepositoryImpl
import elrilin.tripgo.data.locations.carparks.CarParkMapper
import elrilin.tripgo.data.locations.carparks.CarParkSaver
import elrilin.tripgo.data.locations.carpods.CarPodMapper
import elrilin.tripgo.data.locations.carpods.CarPodSaver
import elrilin.tripgo.data.locations.onstreetparking.OnStreetParkingRepository
import elrilin.tripgo.data.locations.onstreetparking.OnStreetParkingSpotMapper
import elrilin.tripgo.places.LatLngBounds
import elrilin.tripkit.storage2.Endpoints
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.Observable

/** The home map's viewport: the cells it covers are fetched, then each kind is read back for it. */
@RunWith(RobolectricTestRunner::class)
class ViewPortLoadersTest {
  /**
   * Port 0 lets the system pick a free port, and the override is set as the instance is built so
   * every later endpoint lookup reaches this server.
   */
  private val server = BackendServer.start(0).also { s -> Endpoints.setServerOverride { s.url() } }
  /**
   * Main-thread queries are allowed because the tests block on loads from the test thread.
   */
  private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TripGoDatabase2::class.java)
      .allowMainThreadQueries().build()
  private val regionService = RegionService(OkHttpClient(), Gson())
  private val serviceIds = ViewPortServiceIds(regionService)
  /**
   * One entry per readGroups call, holding the stop codes of that call.
   */
  private val asked = ArrayList<List<String>>()

  /**
   * The override is static state, so it is cleared here or later tests would keep using a closed
   * server.
   */
  @After fun close() {
    Endpoints.setServerOverride(null)
    server.close()
    db.close()
  }

  /**
   * stops lets the presenter test pass a writer that stores fetched stop groups; by default they
   * are dropped.
   */
  private fun repository(stops: LocationsRepository.GroupsSaver? = null): LocationsRepository {
    val api = Retrofit.Builder().baseUrl(server.url())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(Gsons.createForLowercaseEnum()))
        .build().create(LocationsApi::class.java)
    // One object fills both the groups-saver and store-writer slots and discards everything.
    val none = object : LocationsRepository.GroupsSaver, LocationsStore.Writer {
      override fun saveGroups(groups: List<LocationsResponse.Group>) {}
    }
    val reader = object : LocationsStore.Reader {
      override fun readGroups(stopCodes: List<String>): Observable<List<LocationsResponse.Group>> {
        asked.add(stopCodes)
        // Returns no groups, so only the recorded codes matter to the assertions.
        return Observable.just(listOf())
      }
    }
    return LocationsRepository(api, stops ?: none, reader, none, object : JsonSerializable { override fun toJson() = JsonObject() },
        BikePodLocationRepositoryImpl(db), CarParkSaver(db), OnStreetParkingRepository(db), CarParkMapper(), CarPodMapper(),
        OnStreetParkingSpotMapper(), CarPodSaver(db))
  }

  @Test fun theCellsUnderTheViewportAreFetchedAndThePodsInsideItReadBack() {
    val sydney = ZoomRegion.InnerZoomRegion(15f, LatLngBounds(-33.9, 151.05, -33.75, 151.25))
    // await blocks until fetching and saving are done, so the reads below see the stored rows.
    ViewPortDataLoader(serviceIds, regionService, repository()).load(sydney).await()

    // Exactly one read was made, and its codes are the service ids the viewport maps to.
    assertEquals(serviceIds.loadServiceIds(sydney).toBlocking().single(), asked.single())
    assertTrue(asked.single().isNotEmpty())
    val bikePods = ViewPortBikePodSource(BikePodLocationRepositoryImpl(db), serviceIds).load(sydney).toBlocking().single()
    assertEquals(listOf("BP-EPPING"), bikePods.map { it.identifier })
    val carPods = ViewPortCarPodSource(CarPodSaver(db), serviceIds).load(sydney).toBlocking().single()
    assertEquals(listOf("Wynyard Lane"), carPods.map { it.name })

    // Same latitude band, but the west edge moves from 151.05 to 151.15.
    val cityOnly = ZoomRegion.InnerZoomRegion(15f, LatLngBounds(-33.9, 151.15, -33.8, 151.25))
    assertEquals("Epping is west of this view", emptyList<String>(),
        ViewPortBikePodSource(BikePodLocationRepositoryImpl(db), serviceIds).load(cityOnly).toBlocking().single().map { it.identifier })
  }

  /** The map presenter as the component builds it, over the stand-in backend and this test's stores. */
  private fun presenter(errors: MutableList<Throwable>): MapPresenter {
    val context = RuntimeEnvironment.getApplication()
    val gson = Gson()
    // A helper with no-op callbacks over the stops database, shared by the stop cache, the
    // provider and the cache writer.
    val helper = DatabaseHelper(context, "tripgo.db", { }, DatabaseUpgrader({ }, null, null, null))
    val stopCache = ContentQueryHelper(helper, ScheduledStopCursorParser(gson))
    // The stops' location rows go through the stops provider, which the component hands the helper.
    BaseApp::class.java.getDeclaredField("component").apply { isAccessible = true }.set(null,
        Proxy.newProxyInstance(AppComponent::class.java.classLoader, arrayOf(AppComponent::class.java)) { _, _, args ->
          (args?.get(0) as? ScheduledStopsProvider)?.let { ScheduledStopsProviderInjector.injectDatabaseHelper(it, helper) }
        })
    // The proxy installed above answers every component call by injecting helper when the first
    // argument is a ScheduledStopsProvider and returning null otherwise; the provider is set up
    // only after the proxy so its injection reaches this helper.
    Robolectric.setupContentProvider(ScheduledStopsProvider::class.java, ScheduledStopsProvider.AUTHORITY)
    // Merges stop markers, bike pods and car pods into one loader whose info windows use the
    // caching adapter.
    val poiLoader = ViewPortPoiLoader(ViewableInfoWindowAdapterWrapper(CachingArrowInfoWindowAdapter(LayoutInflater.from(context))),
        ViewPortMarkerSource(serviceIds, stopCache, regionService), ViewPortBikePodSource(BikePodLocationRepositoryImpl(db), serviceIds),
        ViewPortCarPodSource(CarPodSaver(db), serviceIds))
    val mapData = MapDataFactory()
    val noLocation = object : LocationRepository {
      // Every location request fails, so the camera cannot come from the user's position.
      override fun observeLocation() = Observable.error<GeoPoint>(IllegalStateException("no location"))
      override fun observeLocationAt(timestamp: Long) = Observable.error<LocationSample>(IllegalStateException("no location"))
    }
    // The loader's repository writes fetched stops into stopCache, which ViewPortMarkerSource then
    // reads, and any error reaches the errors list.
    return MapPresenter(
        CacheMapCameraPositionUseCase(Clock(), PutCachedMapCameraPosition(mapData.provideDateTimeCache(context), mapData.provideMapSettings(context))),
        CameraPositionTracker(CachedMapCameraPositionRepository(mapData.provideDateTimeCache(context), mapData.provideMapSettings(context)),
            UserLocationCameraPositionRepository(noLocation), StaleDateTimeChecker(Clock()), mapData.provideMapSettings(context)),
        DefaultRoutingEndpoints(), context.resources, Picasso.Builder(context).build(), MyLocationProvider(noLocation),
        ViewPortDataLoader(serviceIds, regionService, repository(StopsCacheWriter(context, gson, stopCache))), serviceIds,
        RouteSourceFactory.create(PoiLoaderCaster(), poiLoader), object : ErrorListener {
          override fun onError(error: Throwable) { errors.add(error) }
          override fun onFatalError(error: Throwable) { errors.add(error) }
        })
  }

  @Test fun theMapPresenterTurnsThePlacesInViewIntoMarkersOfEachKind() {
    val context = RuntimeEnvironment.getApplication()
    val mapData = MapDataFactory()
    val errors = ArrayList<Throwable>()
    val presenter = presenter(errors)
    // Each emission pairs the markers to add, with their routes, and the set of keys to remove.
    val changes = TestSubscriber<Pair<List<Pair<MarkerOptions, MapRoute>>, Set<String>>>()
    presenter.markerChanges().subscribe(changes)

    presenter.onCameraIdle(ZoomRegion.InnerZoomRegion(15f, LatLngBounds(-33.9, 151.05, -33.75, 151.25)),
        MapCameraPosition(-33.82, 151.15, 15f, 0f, 0f))
    // Loading is asynchronous, so this waits up to 20 s for the first diff.
    changes.awaitValueCount(1, 20, TimeUnit.SECONDS)
    val (added, removed) = changes.onNextEvents.first()
    // Groups marker titles by the class of their route, one list per kind.
    val titles = added.groupBy({ it.second.javaClass.simpleName }, { it.first.title })
    assertEquals(listOf("Cycle Share"), titles["BikePodPOILocation"])
    assertEquals(listOf("Wynyard Lane"), titles["CarPodPOILocation"])
    // Stops of neighbouring cells are written in the same moment: none may take another's row.
    assertEquals(listOf("Epping Station", "Macquarie Centre Interchange", "Optus A & B (Optus Dr.)", "Optus C (Giffnock Ln.)",
        "St Leonards Stand B", "Wynyard Stand 1"), titles["StopPOILocation"].orEmpty().sorted())
    // Nothing was shown before, so the first diff removes nothing.
    assertTrue(removed.isEmpty())
    assertTrue(errors.isEmpty())
    assertTrue("the camera position is kept", mapData.provideMapSettings(context).hasLastCameraPosition())

    // Moving east of Epping takes its bike pod off the map; what stays in view is not added again.
    presenter.onCameraIdle(ZoomRegion.InnerZoomRegion(15f, LatLngBounds(-33.9, 151.15, -33.8, 151.25)),
        MapCameraPosition(-33.85, 151.2, 15f, 0f, 0f))
    // Polls for up to 20 s until some diff removes the Epping pod; if none does, the assertions
    // below fail.
    val deadline = System.currentTimeMillis() + 20000
    while (changes.onNextEvents.none { "bikePod:BP-EPPING" in it.second } && System.currentTimeMillis() < deadline) {
      Thread.sleep(50)
    }
    // Replays every diff, removing then adding keys, to get the keys currently on the map.
    val shown = changes.onNextEvents.fold(setOf<String>()) { keys, (added, removed) -> keys - removed + added.map { it.second.key } }
    assertTrue("bikePod:BP-EPPING" !in shown)
    assertTrue("carPod:POD-WYNYARD" in shown)
    // Total adds less total removes equals the shown count only if no key was added again while
    // still shown.
    assertEquals(shown.size, changes.onNextEvents.sumOf { it.first.size } - changes.onNextEvents.sumOf { it.second.size })
  }

  @Test fun aViewportOutsideEveryRegionFetchesNothing() {
    // A viewport far outside every region the server knows.
    ViewPortDataLoader(serviceIds, regionService, repository()).load(
        ZoomRegion.InnerZoomRegion(15f, LatLngBounds(51.4, -0.2, 51.6, 0.0))).await()
    // No cell was read at all.
    assertTrue(asked.isEmpty())
  }
}
