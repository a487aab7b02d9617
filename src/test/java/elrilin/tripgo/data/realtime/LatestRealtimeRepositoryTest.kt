/*
 * Serves latest.json from a local JsonServer under only the second of the region's two base URLs,
 * then asks the repository about two services. Nothing is set for the first URL's path, so it
 * answers 404 and the repository moves on to the next server. The api is built with immediate
 * schedulers, so the blocking read returns once the servers have been tried in order.
 */
package elrilin.tripgo.data.realtime

import com.elrilin.android.common.services.ServiceListItem
import com.elrilin.android.common.util.Gsons
import elrilin.tripgo.data.ImmediateSchedulers
import elrilin.tripgo.data.regionServiceOf
import elrilin.tripgo.data.regionWith
import elrilin.tripkit.JsonServer
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Real-time: each service of latest.json becomes a vehicle carrying the service's trip, times and
 * alerts, from the first of the region's servers that answers.
 */
@RunWith(RobolectricTestRunner::class)
class LatestRealtimeRepositoryTest {
  private val server = JsonServer()

  @After fun close() = server.close()

  @Test fun mergesEachServiceIntoItsVehicle() {
    // Only t1 has a realtimeVehicle, times and alerts. t2 has just its trip and start stop, which
    // is the case checked for defaults.
    server.answer("/good/latest.json", """{"services": [
      {"serviceTripID": "t1", "startStopCode": "s1", "startTime": 1000, "endTime": 2000,
       "realtimeVehicle": {"id": "v9", "label": "Bus 9"},
       "alerts": [{"title": "Detour", "severity": "warning", "remoteHashCode": 5}]},
      {"serviceTripID": "t2", "startStopCode": "s2"}]}""")
    val repository = LatestRealtimeRepository(RealtimeModule().provideLatestApi(Gsons.createForLowercaseEnum(), OkHttpClient(), ImmediateSchedulers),
        regionServiceOf(regionWith(server.url() + "missing/", server.url() + "good/")))

    // Vehicles come back in the order of the requested services.
    val vehicles = repository.fetchRoutes("AU_NSW_Sydney", listOf(Service("t1", "s1"), Service("t2", "s2"))).toBlocking().value()

    assertEquals(listOf("t1", "t2"), vehicles.map { it.serviceTripId })
    assertEquals("Bus 9", vehicles[0].label)
    assertEquals(1000L to 2000L, vehicles[0].realtimeStartTimeInSecs to vehicles[0].realtimeEndTimeInSecs)
    assertEquals(listOf("Detour"), vehicles[0].alerts.map { it.title() })
    // A service without its own vehicle gets a new one with no times and no alerts.
    assertEquals(0L to 0L, vehicles[1].realtimeStartTimeInSecs to vehicles[1].realtimeEndTimeInSecs)
    assertEquals(0, vehicles[1].alerts.size)
  }

  /**
   * A minimal ServiceListItem with a fixed operator, end stop and start time. Only the trip id and
   * the start stop vary between services.
   */
  private class Service(private val trip: String, private val start: String) : ServiceListItem {
    override fun getOperator() = "op"
    override fun getServiceTripId() = trip
    override fun getStartStopCode() = start
    override fun getEndStopCode() = "end"
    override fun getStartTimeInSecs() = 900L
  }
}
