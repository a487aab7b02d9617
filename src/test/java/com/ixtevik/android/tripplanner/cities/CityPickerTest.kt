/*
 * Tests CityPickerPresenter against a JsonServer that answers /regions.json with two regions and
 * three cities, with Endpoints overridden to point at that server. The nearby location is restored
 * from a Bundle, and a query text starts the city search. The loop then sleeps and idles the main
 * looper until cities arrive. Clicking the first city hands a result Bundle with center and bounds
 * to the callback, and sends the city's point to the TransportModeSelector, which records it in
 * selected.
 */
package com.ixtevik.android.tripplanner.cities

import android.os.Bundle
import com.elrilin.android.tripkit.RegionService
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.gson.Gson
import elrilin.tripgo.location.GeoPoint
import elrilin.tripgo.onboarding.TransportModeSelector
import elrilin.tripkit.JsonServer
import elrilin.tripkit.storage2.Endpoints
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import rx.Completable
import rx.Observable

/** The city picker: cities from the backend's regions, nearest first, and the one picked. */
@RunWith(RobolectricTestRunner::class)
class CityPickerTest {
    private val server = JsonServer()

    @After
    fun tearDown() {
        Endpoints.setServerOverride(null)
        server.close()
    }

    @Test
    fun matchingCitiesAreListedNearestFirstAndThePickedOneIsReturnedWithItsBounds() {
        // Of Sydney, Newcastle and Perth, only the last two contain a t, and those are the two
        // that the query "T" must list.
        server.answer("/regions.json", """{"regions": [
            {"name": "AU_NSW_Sydney", "URLs": ["${server.url()}"], "cities": [
                {"name": "Sydney", "lat": -33.87, "lng": 151.21}, {"name": "Newcastle", "lat": -32.93, "lng": 151.78}]},
            {"name": "AU_WA_Perth", "URLs": ["${server.url()}"], "cities": [{"name": "Perth", "lat": -31.95, "lng": 115.86}]}]}""")
        // Points endpoint lookups at the server; tearDown clears this again.
        Endpoints.setServerOverride { server.url() }
        val selected = mutableListOf<GeoPoint>()
        // Records each point it is asked to select, and observeSelectedMode never emits.
        val modes = object : TransportModeSelector {
            override fun selectTransportMode(geoPoint: GeoPoint) = Completable.fromAction { selected.add(geoPoint) }
            override fun observeSelectedMode() = Observable.never<com.common.optional.Optional<GeoPoint>>()
        }
        val presenter = CityPickerPresenter(RegionService(OkHttpClient(), Gson()), CityViewModelFactory.create(), modes)
        // With the nearby point at Sydney (-33.87, 151.21), Newcastle is about 0.94 degrees of
        // latitude and 0.57 of longitude away, and Perth about 35 degrees of longitude away, so
        // Newcastle comes first.
        presenter.restoreState(Bundle().apply { putParcelable("nearbyLocation", LatLng(-33.87, 151.21)) })

        presenter.queryTextListener.onQueryTextChange("T")
        // Up to 200 rounds of 25 ms, idling the main looper so that results posted there reach
        // cities.
        for (i in 0 until 200) {
            if (presenter.cities.isNotEmpty()) break
            Thread.sleep(25)
            ShadowLooper.idleMainLooper()
        }
        assertEquals(listOf("Newcastle", "Perth"), presenter.cities.map { it.location.get()!!.name })

        val results = mutableListOf<Bundle>()
        presenter.setResultCallback { results.add(it) }
        // Clicks Newcastle, the nearest match, passing null as the clicked view.
        presenter.cities[0].onClick(null)
        val result = results.single()
        assertEquals(LatLng(-32.93, 151.78), result.getParcelable<LatLng>("center"))
        val bounds = result.getParcelable<LatLngBounds>("bounds")!!
        // The corners are checked to 1e-9: the southwest latitude is -32.93 - 0.146 = -33.076, and
        // the northeast longitude is 151.78 + 0.132 = 151.912.
        assertEquals(-32.93 - 0.146, bounds.southwest.latitude, 1e-9)
        assertEquals(151.78 + 0.132, bounds.northeast.longitude, 1e-9)
        // A fixed 200 ms pause before selected is read, since it is only filled when the returned
        // Completable runs.
        Thread.sleep(200)
        assertEquals(-32.93, selected.single().latitude, 1e-9)
    }
}
