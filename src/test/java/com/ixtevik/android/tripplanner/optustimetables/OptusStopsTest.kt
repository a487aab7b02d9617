/*
 * Runs OptusStopsViewModel against a local JsonServer and an in-memory Room database. The server
 * answers regions.json with one region whose polygon covers Sydney, and answers stopFinder.json
 * under that region's URL. Endpoints is pointed at the server so RegionService and the stop finder
 * API reach it. Two stops are saved to the DAO first. The view model is expected to emit twice and
 * to list only stops served by route 992 or 997, each with its station details from
 * StationStopsChecker.
 */
package com.ixtevik.android.tripplanner.optustimetables

import androidx.room.Room
import com.elrilin.android.common.model.ScheduledStop
import com.elrilin.android.common.model.StopType
import com.elrilin.android.tripkit.RegionService
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.maps.android.PolyUtil
import elrilin.tripgo.data.locations.TripGoDatabase2
import elrilin.tripgo.data.stops.toEntity
import elrilin.tripkit.JsonServer
import elrilin.tripkit.routing.ModeInfo
import elrilin.tripkit.storage2.Endpoints
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rx.observers.TestSubscriber
import java.util.concurrent.TimeUnit

/** The timetables tab: the Optus stops, cached first and then fresh from the stop finder. */
@RunWith(RobolectricTestRunner::class)
class OptusStopsTest {
    private val server = JsonServer()
    /**
     * Nothing is kept between runs; allowMainThreadQueries lets DAO calls made on the test thread,
     * such as saveStops below, pass Room's thread check.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TripGoDatabase2::class.java)
        .allowMainThreadQueries().build()
    private val gson = Gson()

    /**
     * A minimal bus stop for the cache: the code doubles as the name, services is the
     * comma-separated route list, and a bare ModeInfo fills the mode field.
     */
    private fun stop(code: String, services: String) = ScheduledStop().apply {
        this.code = code
        name = code
        this.services = services
        type = StopType.BUS
        modeInfo = ModeInfo()
    }

    @After
    fun tearDown() {
        // Clearing the override after each test keeps later tests from sending requests to this
        // closed server.
        Endpoints.setServerOverride(null)
        server.close()
        db.close()
    }

    @Test
    fun onlyStopsOfTheOptusRoutesAreListedFromTheCacheThenFromTheStopFinder() {
        // The corners of a box from -34.5 to -33.0 latitude and 150.5 to 151.5 longitude; Epping
        // at -33.77, 151.08 lies inside it, so this region is the one the finder is called in.
        val sydney = PolyUtil.encode(listOf(LatLng(-34.5, 150.5), LatLng(-34.5, 151.5), LatLng(-33.0, 151.5), LatLng(-33.0, 150.5)))
        server.answer("/regions.json", """{"regions": [{"name": "AU_NSW_Sydney", "polygon": ${gson.toJson(sydney)},
            "URLs": ["${server.url()}sydney/"]}]}""")
        // Epping is served by 295 and 997, written with a space after the comma, unlike the cached
        // route lists.
        server.answer("/sydney/stopFinder.json", """{"code": "EPPING_STATION", "name": "Epping", "lat": -33.77, "lng": 151.08,
            "services": "295, 997", "stopType": "train", "modeInfo": {"identifier": "pt_pub"}}""")
        Endpoints.setServerOverride { server.url() }
        // Cached from before: one stop on route 992, one served by neither route.
        db.getStopDao().saveStops(listOf(stop("PARRAMATTA", "610,992").toEntity(), stop("WYNYARD_1", "M52").toEntity()))

        val client = OkHttpClient()
        val finder = StopSearcher(RegionService(client, gson), OptusTimetablesModule().provideStopFinderApi(gson, client))
        val viewModel = OptusStopsViewModel(StationStopsChecker(), OptusStopRepositoryImpl(db.getStopDao(), finder))
        val loads = TestSubscriber<Unit>()
        viewModel.loadStopItems().subscribe(loads)
        // One emission is expected after the cached stops load and a second after the finder
        // answers; ten seconds bounds a hung request.
        loads.awaitValueCount(2, 10, TimeUnit.SECONDS)

        // Sorted because the order across the two sources is not asserted; WYNYARD_1 from the
        // cache is dropped, as its only route is M52.
        assertEquals(listOf("EPPING_STATION", "PARRAMATTA"), viewModel.stops.get()!!.map { it.stop.code }.sorted())
        // lastRequest holds the method and path, then the JSON body after " {"; cutting there
        // checks the path alone.
        assertEquals("the stop finder was asked in the region that covers Optus", "POST /sydney/stopFinder.json",
            server.lastRequest.substringBefore(" {"))
        val epping = viewModel.stops.get()!!.first { it.stop.code == "EPPING_STATION" }
        assertEquals("Epping Connect", epping.stationName)
        assertEquals(true, epping.hasStation)
    }
}
