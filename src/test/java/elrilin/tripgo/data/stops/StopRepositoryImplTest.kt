/*
 * Builds the stop finder the way the app's modules do, using immediate schedulers and a region
 * whose server URLs point at a local JsonServer. A path with no answer set gets a 404. A base URL
 * with nothing set therefore acts as a server that does not find the stop, and the finder moves on
 * to the next server.
 */
package elrilin.tripgo.data.stops

import com.common.optional.None
import com.common.optional.Some
import com.elrilin.android.common.model.Region
import com.elrilin.android.common.model.ScheduledStop
import com.google.gson.Gson
import com.ixtevik.android.tripplanner.appindexingresolver.StopFinderModule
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
 * The stop finder asks each server of the region in turn for a stop code.
 */
@RunWith(RobolectricTestRunner::class)
class StopRepositoryImplTest {
  private val server = JsonServer()

  @After fun close() = server.close()

  @Test fun asksTheRegionsServersUntilOneFindsTheStop() {
    server.answer("/good/stopFinder.json", """{"code": "200060", "name": "Central Station", "lat": -33.88, "lng": 151.2}""")
    val finder = finder(regionWith(server.url() + "missing/", server.url() + "good/"))

    // With null as the second argument, the stop is still found by its code alone.
    val found = finder.findStops("AU_NSW_Sydney", null, "200060").toBlocking().single()
    val stop = (found as Some<ScheduledStop>).value
    assertEquals("200060", stop.code)
    assertEquals("Central Station", stop.name)
  }

  @Test fun givesNoneWhenNoServerFindsIt() {
    val finder = finder(regionWith(server.url() + "missing/"))
    // The region's only server answers 404, so the result is None rather than an error.
    assertEquals(None, finder.findStops("AU_NSW_Sydney", "Nowhere", "0").toBlocking().single())
  }

  private fun finder(region: Region): StopRepositoryImpl {
    val regionService = regionServiceOf(region)
    val api = StopFinderModule().provideStopFinderApi(Gson(), OkHttpClient(), ImmediateSchedulers)
    // The cast requires the factory to return StopRepositoryImpl; any other type fails the test
    // here.
    return StopRepositoryFactory().createStopRepository(api, regionService) as StopRepositoryImpl
  }
}
