/*
 * Fetches one cell through LocationsRepository from a JsonServer and checks where each kind of
 * location lands. The region lists two server URLs and only the second has an answer, so the fetch
 * has to move past the first. Stops and group hash codes go to doubles that record them. Car
 * parks, on-street parking, bike pods and car pods go through the real savers into an in-memory
 * TripGoDatabase2, and are read back both by raw SQL and through the DAOs and repositories the map
 * reads from.
 */
package elrilin.tripgo.data.locations

import androidx.room.Room
import com.elrilin.android.common.util.Gsons
import elrilin.tripgo.location.GeoPoint
import com.google.gson.JsonObject
import elrilin.tripgo.agenda.JsonSerializable
import elrilin.tripgo.data.locations.bikepods.BikePodLocationRepositoryImpl
import elrilin.tripgo.data.locations.carparks.CarParkMapper
import elrilin.tripgo.data.locations.carparks.CarParkSaver
import elrilin.tripgo.data.locations.carpods.CarPodMapper
import elrilin.tripgo.data.locations.carpods.CarPodSaver
import elrilin.tripgo.data.locations.onstreetparking.OnStreetParkingRepository
import elrilin.tripgo.data.locations.onstreetparking.OnStreetParkingSpotMapper
import elrilin.tripgo.data.regionWith
import elrilin.tripkit.JsonServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.Observable

/**
 * Viewport loading: a region's cells are fetched from its servers and each kind of location is
 * stored where the map reads it.
 */
@RunWith(RobolectricTestRunner::class)
class LocationsRepositoryTest {
  private val server = JsonServer()
  /**
   * In-memory Room database; main-thread queries are allowed so the test can query synchronously.
   */
  private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TripGoDatabase2::class.java)
      .allowMainThreadQueries()
      .build()
  /**
   * Stop codes recorded by the groups saver double.
   */
  private val savedStops = mutableListOf<String>()
  /**
   * (key, hashCode) pairs recorded by the writer double, only for groups that still have stops.
   */
  private val savedHashes = mutableListOf<Pair<String, Long>>()

  @After fun close() {
    server.close()
    db.close()
  }

  @Test fun storesCarParksParkingAndPodsOfTheCellsFromTheFirstServerThatAnswers() {
    server.answer("/good/locations.json", RESPONSE)
    // Nothing is served under missing/, so the repository must fall back to the good/ URL. await
    // waits for the whole fetch before the checks.
    repository().fetchLocations(regionWith(server.url() + "missing/", server.url() + "good/"), listOf("c1")).await()

    // The hash code is kept for the group with stops, before its stops are handed on.
    assertEquals(listOf("c1" to 77L), savedHashes)
    assertEquals(listOf("200060"), savedStops)

    // The columns are joined by |; operator name and phone come from the nested carPark.operator
    // object.
    assertEquals(listOf("cp1|c1|Wilson Parking|-33.5|151.5|Wilson|0291112222"),
        rows("SELECT identifier, cellId, name, lat, lng, operator_name, phone FROM carParks"))
    // Opening hours are stored as day rows and time rows, joined on openingDayId.
    assertEquals(listOf("Mon|07:00|19:00"),
        rows("SELECT d.name, t.opens, t.closes FROM OpeningDayEntity d JOIN OpeningTimeEntity t ON t.openingDayId = d.id"))
    // Pricing tables and their entries, joined on pricingTableId; the price of 12.5 and the
    // 60-minute limit keep their values through storage.
    assertEquals(listOf("Casual|Weekdays|AUD|$|1 hour|12.5|60"),
        rows("SELECT p.title, p.subtitle, p.currency, p.currencySymbol, e.label, e.price, e.maxDurationInMinutes " +
            "FROM PricingTableEntity p JOIN PricingEntryEntity e ON e.pricingTableId = p.id"))
    // The lowercase vacancy in the JSON is stored as LIMITED_VACANCY, the description lands in
    // info, the content list becomes P1,2P, and the operator name comes from source.provider.
    assertEquals(listOf("os1|c1|2P 8am-6pm|abc|LIMITED_VACANCY|P1,2P|City of Sydney"),
        rows("SELECT identifier, cellId, info, encodedPolyline, parkingVacancy, availableContent, operator_name FROM onStreetParkings"))

    // A box from -34,151 to -33,152 that holds every location in the response.
    val min = GeoPoint(-34.0, 151.0)
    val max = GeoPoint(-33.0, 152.0)
    val bikePods = BikePodLocationRepositoryImpl(db).fetchLocationsInBounds(listOf("c1"), min, max).toBlocking().single()
    assertEquals(listOf("bp1"), bikePods.map { it.identifier })
    assertEquals(5, bikePods[0].bikePod.availableBikes)
    // Car pods are read back through CarPodSaver and their vehicles through the DAO; a vehicle's
    // fuelType and licensePlate are stored as address and description.
    val carPods = CarPodSaver(db).fetchCarPodsInArea(listOf("c1"), min, max).toBlocking().single()
    assertEquals(listOf("Pod 1"), carPods.map { it.name })
    assertEquals(listOf("Corolla|petrol|ABC123"), db.getCarPodDao().getVehicles("pod1").map { "${it.name}|${it.address}|${it.description}" })
  }

  private fun repository(): LocationsRepository {
    val api = Retrofit.Builder()
        .baseUrl(server.url())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(Gsons.createForLowercaseEnum()))
        .client(OkHttpClient())
        .build()
        .create(LocationsApi::class.java)
    val groupsSaver = object : LocationsRepository.GroupsSaver {
      override fun saveGroups(groups: List<LocationsResponse.Group>) {
        // Records each group's stop codes, then empties that stops list in place.
        groups.forEach { group -> group.stops?.let { stops -> stops.forEach { savedStops += it.code }; stops.clear() } }
      }
    }
    val reader = object : LocationsStore.Reader {
      // Reports no stored groups for any stop codes.
      override fun readGroups(stopCodes: List<String>) = Observable.just(listOf<LocationsResponse.Group>())
    }
    val writer = object : LocationsStore.Writer {
      override fun saveGroups(groups: List<LocationsResponse.Group>) {
        // Groups whose stops the groups saver had already emptied are skipped here. A non-empty
        // savedHashes therefore proves this writer ran first.
        groups.filter { !it.stops.isNullOrEmpty() }.forEach { savedHashes += it.key to it.hashCode }
      }
    }
    val config = object : JsonSerializable {
      // The config serializes to an empty JSON object.
      override fun toJson() = JsonObject()
    }
    return LocationsRepository(api, groupsSaver, reader, writer, config, BikePodLocationRepositoryImpl(db), CarParkSaver(db),
        OnStreetParkingRepository(db), CarParkMapper(), CarPodMapper(), OnStreetParkingSpotMapper(), CarPodSaver(db))
  }

  /**
   * Runs raw SQL and returns each row's columns as strings joined by |, in cursor order; use
   * closes the cursor even if reading fails.
   */
  private fun rows(sql: String): List<String> {
    db.openHelper.readableDatabase.query(sql).use { cursor ->
      val rows = mutableListOf<String>()
      while (cursor.moveToNext()) {
        rows += (0 until cursor.columnCount).joinToString("|") { cursor.getString(it) }
      }
      return rows
    }
  }

  private companion object {
    /**
     * modeInfo JSON shared by the car park, on-street parking and car pod entries.
     */
    const val MODE = """{"identifier": "me_car", "localIcon": "car"}"""
    /**
     * One cell c1 with hashCode 77 that holds one stop and one location of each kind.
     */
    val RESPONSE = """{"groups": [{"key": "c1", "hashCode": 77,
      "stops": [{"code": "200060", "name": "Central", "lat": -33.88, "lng": 151.2}],
      "carParks": [{"id": "cp1", "name": "Wilson Parking", "lat": -33.5, "lng": 151.5, "address": "1 George St", "modeInfo": $MODE,
        "carPark": {"operator": {"name": "Wilson", "phone": "0291112222"}, "info": "Level 2",
          "openingHours": {"days": [{"name": "Mon", "times": [{"opens": "07:00", "closes": "19:00"}]}]},
          "pricingTables": [{"title": "Casual", "subtitle": "Weekdays", "currency": "AUD", "currencySymbol": "$",
            "entries": [{"label": "1 hour", "price": 12.5, "maxDurationInMinutes": 60}]}]}}],
      "onStreetParking": [{"id": "os1", "name": "George St", "lat": -33.6, "lng": 151.6, "modeInfo": $MODE,
        "onStreetParkingDetails": {"description": "2P 8am-6pm", "encodedPolyline": "abc", "parkingVacancy": "limited_vacancy",
          "availableContent": ["P1", "2P"], "source": {"provider": {"name": "City of Sydney"}}}}],
      "bikePods": [{"identifier": "bp1", "lat": -33.4, "lng": 151.4, "bikePod": {"operator": {"name": "Bikes"}, "availableBikes": 5}}],
      "carPods": [{"id": "pod1", "name": "Pod 1", "lat": -33.3, "lng": 151.3, "modeInfo": $MODE,
        "carPod": {"operator": {"name": "GoGet"}, "vehicles": [{"name": "Corolla", "fuelType": "petrol", "licensePlate": "ABC123"}]}}]}]}"""
  }
}
