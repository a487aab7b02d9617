package com.ixtevik.android.tripplanner.map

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
  private val server = BackendServer.start(0).also { s -> Endpoints.setServerOverride { s.url() } }
  private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TripGoDatabase2::class.java)
      .allowMainThreadQueries().build()
  private val regionService = RegionService(OkHttpClient(), Gson())
  private val serviceIds = ViewPortServiceIds(regionService)
  private val asked = ArrayList<List<String>>()

  @After fun close() {
    Endpoints.setServerOverride(null)
    server.close()
    db.close()
  }

  private fun repository(): LocationsRepository {
    val api = Retrofit.Builder().baseUrl(server.url())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(Gsons.createForLowercaseEnum()))
        .build().create(LocationsApi::class.java)
    val none = object : LocationsRepository.GroupsSaver, LocationsStore.Writer {
      override fun saveGroups(groups: List<LocationsResponse.Group>) {}
    }
    val reader = object : LocationsStore.Reader {
      override fun readGroups(stopCodes: List<String>): Observable<List<LocationsResponse.Group>> {
        asked.add(stopCodes)
        return Observable.just(listOf())
      }
    }
    return LocationsRepository(api, none, reader, none, object : JsonSerializable { override fun toJson() = JsonObject() },
        BikePodLocationRepositoryImpl(db), CarParkSaver(db), OnStreetParkingRepository(db), CarParkMapper(), CarPodMapper(),
        OnStreetParkingSpotMapper(), CarPodSaver(db))
  }

  @Test fun theCellsUnderTheViewportAreFetchedAndThePodsInsideItReadBack() {
    val sydney = ZoomRegion.InnerZoomRegion(15f, LatLngBounds(-33.9, 151.05, -33.75, 151.25))
    ViewPortDataLoader(serviceIds, regionService, repository()).load(sydney).await()

    assertEquals(serviceIds.loadServiceIds(sydney).toBlocking().single(), asked.single())
    assertTrue(asked.single().isNotEmpty())
    val bikePods = ViewPortBikePodSource(BikePodLocationRepositoryImpl(db), serviceIds).load(sydney).toBlocking().single()
    assertEquals(listOf("BP-EPPING"), bikePods.map { it.identifier })
    val carPods = ViewPortCarPodSource(CarPodSaver(db), serviceIds).load(sydney).toBlocking().single()
    assertEquals(listOf("Wynyard Lane"), carPods.map { it.name })

    val cityOnly = ZoomRegion.InnerZoomRegion(15f, LatLngBounds(-33.9, 151.15, -33.8, 151.25))
    assertEquals("Epping is west of this view", emptyList<String>(),
        ViewPortBikePodSource(BikePodLocationRepositoryImpl(db), serviceIds).load(cityOnly).toBlocking().single().map { it.identifier })
  }

  @Test fun aViewportOutsideEveryRegionFetchesNothing() {
    ViewPortDataLoader(serviceIds, regionService, repository()).load(
        ZoomRegion.InnerZoomRegion(15f, LatLngBounds(51.4, -0.2, 51.6, 0.0))).await()
    assertTrue(asked.isEmpty())
  }
}
