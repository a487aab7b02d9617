/*
 * Runs GoogleMapsGeocoder against a local JsonServer by pointing the Endpoints server override at
 * it before the API is built, and clearing the override afterwards. The first test geocodes with a
 * region whose encoded polygon supplies the bounds sent in the query, and expects the first
 * result's coordinates. The second test reverse geocodes and expects the first result's formatted
 * address.
 */
package elrilin.tripgo.data.geocoding

import com.elrilin.android.common.model.Region
import com.elrilin.android.common.util.Gsons
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.maps.android.PolyUtil
import elrilin.tripkit.JsonServer
import elrilin.tripkit.storage2.Endpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Geocoding against the server that the developer server override names, as the app's Gson reads
 * its answers.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleMapsGeocoderTest {
  private val server = JsonServer()
  private lateinit var geocoder: GoogleMapsGeocoder

  @Before fun setUp() {
    // The override is set first and the API and geocoder are built after it, so requests go to the
    // local server.
    Endpoints.setServerOverride { server.url() }
    val api = GeocodingApiModule().provideGeocodingApi(Gsons.createForLowercaseEnum())
    geocoder = GoogleMapsGeocoder(RuntimeEnvironment.getApplication(), api, RegionBoundsFormatter())
  }

  @After fun close() {
    // Cleared so the override does not carry into other tests.
    Endpoints.setServerOverride(null)
    server.close()
  }

  @Test fun geocodesToTheTopResultWithinTheRegionsBounds() {
    server.answer("/json", """{"status": "OK", "results": [
      {"formatted_address": "Central Station", "geometry": {"location": {"lat": -33.88, "lng": 151.2}, "viewport": {}}},
      {"formatted_address": "Central Park", "geometry": {"location": {"lat": -33.8, "lng": 151.1}}}]}""")
    // Two corners of the region are encoded as its polygon, the way a Region arrives from the
    // server. The query's bounds come from these points.
    val polygon = PolyUtil.encode(listOf(LatLng(-34.0, 150.5), LatLng(-33.5, 151.5)))
    val region = Gson().fromJson("""{"name": "AU_NSW_Sydney", "polygon": ${Gson().toJson(polygon)}}""", Region::class.java)

    val coordinates = geocoder.geocode("Central", region).toBlocking().single()

    // Both results match the name; the first one wins.
    assertEquals(-33.88 to 151.2, coordinates)
    // The query carries the address, then the bounds as south-west|north-east built from the
    // polygon's two corners.
    assertTrue(server.lastQuery, server.lastQuery.contains("address=Central&bounds=-34.0, 150.5|-33.5, 151.5&key="))
  }

  @Test fun reverseGeocodesToTheFirstAddress() {
    server.answer("/json", """{"status": "OK", "results": [
      {"formatted_address": "1 George St, Sydney", "address_components": [{"long_name": "George Street", "short_name": "George St", "types": ["route"]}], "types": ["street_address"]},
      {"formatted_address": "Sydney", "address_components": [], "types": ["locality"]}]}""")

    assertEquals("1 George St, Sydney", geocoder.reverseGeocode(-33.86, 151.21).toBlocking().single())
    // Coordinates are sent as lat,lng with no space between them.
    assertTrue(server.lastQuery, server.lastQuery.startsWith("latlng=-33.86,151.21&key="))
  }
}
