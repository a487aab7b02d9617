/*
 * Tests DepartureRepository against a local JsonServer, and NextDepartureFinder on a cursor with a
 * fixed clock. The endpoints override sends region look-ups to the server. Its region lists two
 * server URLs, and only the second answers departures, so the repository must move past the first.
 * All schedulers run work immediately on the calling thread, so blocking calls return without
 * waiting. After each test the override is cleared and the server closed, so later tests do not
 * reach it.
 */
package com.ixtevik.android.tripplanner.timetable

import android.database.MatrixCursor
import com.elrilin.android.common.model.RealTimeStatus
import com.elrilin.android.tripkit.RegionService
import com.google.gson.Gson
import com.ixtevik.android.tripplanner.database.CursorToServiceConverter
import com.ixtevik.android.tripplanner.timetable.data.DepartureRepository
import com.ixtevik.android.tripplanner.timetable.data.TimetableApiModule
import elrilin.tripgo.scheduling.SchedulerProvider
import elrilin.tripgo.w.Clock
import elrilin.tripkit.JsonServer
import elrilin.tripkit.storage2.Endpoints
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rx.schedulers.Schedulers

/** A stop's departures as the timetable screen loads them from the region's servers. */
@RunWith(RobolectricTestRunner::class)
class DeparturesTest {
    private val server = JsonServer()
    /**
     * Immediate schedulers make every Rx step run synchronously on the caller, so toBlocking()
     * returns as soon as the server replies.
     */
    private val schedulers = object : SchedulerProvider {
        override fun mainThread() = Schedulers.immediate()
        override fun io() = Schedulers.immediate()
        override fun computation() = Schedulers.immediate()
    }
    private val gson = Gson()
    /**
     * The override is set inside the initializer so it is in place before the repository and
     * region service make any request; the lambda reads the server's url each time.
     */
    private val timetable = run {
        Endpoints.setServerOverride { server.url() }
        val client = OkHttpClient()
        DepartureRepository(TimetableApiModule().provideDeparturesApi(gson, client, schedulers), RegionService(client, gson))
    }

    /**
     * The reply is out of time order and holds a null entry, and the test expects exactly three
     * services sorted by start, so the null must be dropped and the rest sorted.
     */
    init {
        // The region's first server is down; its second one answers.
        server.answer("/regions.json", """{"regions": [{"name": "AU_NSW_Sydney", "polygon": "",
            "URLs": ["${server.url()}down/", "${server.url()}sydney/"]}]}""")
        server.answer("/sydney/departures.json", """{"services": [
            {"serviceTripId": "T3", "serviceNumber": "333", "startTimeInSecs": 1700000900, "realTimeStatus": "CAPABLE"},
            null,
            {"serviceTripId": "T1", "serviceNumber": "L90", "startTimeInSecs": 1700000100},
            {"serviceTripId": "T2", "serviceNumber": "380", "startTimeInSecs": 1700000500}]}""")
    }

    @After
    fun tearDown() {
        Endpoints.setServerOverride(null)
        server.close()
    }

    @Test
    fun departuresComeInTimeOrderKeyedByTheirStopsWithTheirTimetabledTime() {
        // The arguments are region, embarkation stop codes, disembarkation stop codes and a time
        // in seconds; value() blocks until the Single emits.
        val response = timetable.fetchTimetable("AU_NSW_Sydney", listOf("200060"), listOf("200070"), 1700000000).toBlocking().value()

        val services = response.services
        assertEquals(listOf("T1", "T2", "T3"), services.map { it.serviceTripId })
        // scheduledTimeInSecs is filled from the reply's startTimeInSecs, e.g. 1700000100 for T1.
        assertEquals(listOf(1700000100L, 1700000500L, 1700000900L), services.map { it.scheduledTimeInSecs })
        // With disembarkation stops given, each key joins embarkation and disembarkation codes
        // with '#': 200060 and 200070 give 200060#200070.
        assertTrue(services.all { it.key == "200060#200070" })
        assertEquals(RealTimeStatus.CAPABLE, services[2].realTimeStatus)

        val request = server.lastRequest
        // The path shows the request went to the second URL. lastRequest holds the request line
        // followed by the body, so the JSON body is read from after the path and its space.
        assertTrue(request, request.startsWith("POST /sydney/departures.json "))
        val body = gson.fromJson(request.substringAfter("departures.json "), Map::class.java)
        assertEquals(listOf("200060"), body["embarkationStops"])
        assertEquals(listOf("200070"), body["disembarkationStops"])
        assertEquals("AU_NSW_Sydney", body["region"])
        // Gson reads untyped JSON numbers as Double, so the 1700000000 seconds sent compare as
        // 1.7E9.
        assertEquals(1.7E9, body["timeStamp"])
    }

    @Test
    fun withoutDisembarkationStopsTheServicesKeepTheirOwnKeys() {
        val services = timetable.fetchTimetable("AU_NSW_Sydney", listOf("200060"), null, 1700000000).toBlocking().value().services
        assertTrue(services.all { it.key == null })
    }

    @Test
    fun theListOpensAtTheNextDepartureShiftedByTheOffsetWithinTheList() {
        val now = 1700000000L
        // The clock is fixed at now in seconds, converted to milliseconds for DateTime.
        val clock = object : Clock() {
            override fun now() = DateTime(now * 1000)
        }
        val rows = MatrixCursor(arrayOf("_id", "start_time"))
        // Left two minutes ago, leaves within this minute, leaves in ten minutes.
        listOf(now - 120, now + 30, now + 600).forEachIndexed { i, start -> rows.addRow(arrayOf<Any>(i, start)) }
        val finder = NextDepartureFinder(clock, CursorToServiceConverter(gson))

        // Worked through: with the clock at now, the row at now+30 still counts as next, giving
        // index 1. An offset of 1 moves to 2. An offset of 5 clamps to the last index, 2, and -3
        // clamps to 0. An empty cursor gives 0.
        assertEquals("a departure within this minute has not left", 1, finder.findNextDeparture(rows, 0))
        assertEquals(2, finder.findNextDeparture(rows, 1))
        assertEquals("past the end stays on the last", 2, finder.findNextDeparture(rows, 5))
        assertEquals("before the start stays on the first", 0, finder.findNextDeparture(rows, -3))
        assertEquals(0, finder.findNextDeparture(MatrixCursor(arrayOf("_id", "start_time")), 0))
    }
}
