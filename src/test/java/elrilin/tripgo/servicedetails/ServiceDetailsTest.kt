/*
 * Starts a local backend server on a free port and points Endpoints at it before any request. Each
 * test clears the override and closes the server afterwards. The test fetches a timetable for one
 * stop through the app component's HTTP client and region service, then picks the MAC service from
 * it. It loads that service's details through a loader whose repository writes stops through
 * ServiceStopsProvider. The details pair the ordered stops with the route lines.
 */
package elrilin.tripgo.servicedetails

import android.content.Context
import backend.BackendServer
import com.elrilin.android.common.model.Location
import com.elrilin.android.common.model.ScheduledStop
import com.google.gson.Gson
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.core.RxSchedulerProvider
import com.ixtevik.android.tripplanner.provider.ServiceStopsProvider
import com.ixtevik.android.tripplanner.timetable.data.DepartureRepository
import com.ixtevik.android.tripplanner.timetable.data.TimetableApiModule
import com.ixtevik.android.tripplanner.tripresult.WheelchairStatusMapper
import elrilin.tripkit.storage2.Endpoints
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A departure's service details: its stops and route, fetched from the backend stand-in, saved and read back. */
@RunWith(RobolectricTestRunner::class)
class ServiceDetailsTest {
    /**
     * Port 0 lets the system pick a free port. The override is a function, so it always reports
     * the server's actual URL.
     */
    private val server = BackendServer.start(0).also { s -> Endpoints.setServerOverride { s.url() } }
    private val context = RuntimeEnvironment.getApplication() as Context

    @After
    fun tearDown() {
        Endpoints.setServerOverride(null)
        server.close()
    }

    @Test
    fun aServicesStopsAreListedInOrderWithItsTerminalsAndRoute() {
        // Registers ServiceStopsProvider under its authority, so content resolver calls for it
        // reach the provider in this test.
        Robolectric.setupContentProvider(ServiceStopsProvider::class.java, ServiceStopsProvider.AUTHORITY)
        val sydney = DateTimeZone.forID("Australia/Sydney")
        val stop = ScheduledStop(Location(-33.777, 151.1235)).apply { code = "OPTUS-TERMINUS-A" }
        val component = BaseApp.getComponent()
        val departures = DepartureRepository(TimetableApiModule().provideDeparturesApi(Gson(), component.okHttpClient(), RxSchedulerProvider()),
            component.regionService())
            .fetchTimetable("AU_NSW_Sydney", listOf(stop.code), null, DateTime(2026, 12, 15, 8, 1, sydney).millis / 1000)
            .toBlocking().value()
        val service = departures.services.first { it.serviceNumber == "MAC" }
        val loader = ServiceDetailsLoader(ServiceDetailsFactory.provideServiceDetailsFrom(ServiceRepositoryCaster(),
            ServiceRepositoryBase(context, ServiceStopsSaver(context, WheelchairStatusMapper()))))

        val details = loader.loadServiceDetails(service, stop).toBlocking().value()

        val stops = details.first
        assertEquals(listOf("MAC-BUS-INTERCHANGE", "OPTUS-TERMINUS-A", "OPTUS-TERMINUS-B"), stops.map { it.stop.code })
        // Expected departures are 0, 5 and 8 minutes past the hour in the same zone, converted to
        // seconds.
        assertEquals(listOf(0, 5, 8).map { DateTime(2026, 12, 15, 8, it, sydney).millis / 1000 }, stops.map { it.stop.departureSecs() })
        assertTrue(stops.all { !it.stop.name.isNullOrEmpty() && it.stop.lat < -33 && it.upcoming })
        // Only the first and last stops are terminals.
        assertEquals(listOf(true, false, true), stops.map { it.atTerminal })
        // The middle stop carries the service's colour, given here as RGB components.
        assertEquals(android.graphics.Color.rgb(0, 150, 136), stops[1].color)
        val route = details.second.single()
        // The single route line is highlighted and has at least two points to draw.
        assertTrue(route.highlighted)
        assertTrue(route.points.size >= 2)
    }
}
