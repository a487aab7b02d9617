/*
 * Opens SearchLocationActivity with its own intent against the app's backend, with the geocoder
 * shadowed by HomeTabTest.EmptyGeocoder, and drives it through its views by their text. The place
 * list comes from Places.setPlaceData, and the viewport's stops come from the backend through
 * LocationsProvider, so a stop row is waited for in the provider before anything is typed. The
 * finished activity's result code and its "selectedLocation" extra are the outcome under test.
 * close() resets the server override and the place data so that nothing leaks into later tests.
 */
package com.ixtevik.android.tripplanner.search

import android.app.Activity
import androidx.appcompat.widget.SearchView
import com.elrilin.android.common.model.Location
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.compat.Place
import com.google.android.libraries.places.compat.Places
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.map.HomeTabTest
import com.ixtevik.android.tripplanner.map.awaitMain
import com.ixtevik.android.tripplanner.map.click
import com.ixtevik.android.tripplanner.map.mapOf
import com.ixtevik.android.tripplanner.map.startBackendForTheApp
import com.ixtevik.android.tripplanner.map.mapViewIn
import com.ixtevik.android.tripplanner.map.views
import com.ixtevik.android.tripplanner.provider.LocationsProvider
import elrilin.tripkit.storage2.Endpoints
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The search screen as the onboarding's home-and-work step opens it, against the backend stand-in:
 * a text typed in its search box lists the places found, and the one picked and confirmed on the
 * map is the screen's result.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HomeTabTest.EmptyGeocoder::class])
class SearchLocationActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * startBackendForTheApp gives the running server, and close() shuts it down after clearing
     * Endpoints.
     */
    private val server = startBackendForTheApp()

    @After fun close() {
        Endpoints.setServerOverride(null)
        // The place data is reset, so a later test's search does not find this test's place.
        Places.setPlaceData(emptyList())
        server.close()
    }

    @Test fun aPlaceFoundByItsNameAndConfirmedOnTheMapIsTheResult() {
        Places.setPlaceData(listOf(Place("wyn", "Wynyard Station", "York St, Sydney NSW 2000", LatLng(-33.8660, 151.2055), null)))
        val search = Robolectric.buildActivity(SearchLocationActivity::class.java, SearchLocationActivity.newIntent(app)).setup().get()
        // The camera is moved to zoom 15 beside the place, so the viewport's stops are fetched for
        // that area.
        mapOf(mapViewIn(search)).moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(-33.8662, 151.2062), 15f))
        click(search, app.getString(R.string.location_selected))
        // The viewport's stops are written in the background; a search typed before that finds none.
        awaitMain { app.contentResolver.query(LocationsProvider.locationsUri, null, "name = ?", arrayOf("Wynyard Stand 1"), null)?.use { it.count > 0 } }
        // setQuery with false changes the text without submitting it, which is enough to run the
        // search.
        awaitMain { views(search.window.decorView).filterIsInstance<SearchView>().singleOrNull() }.setQuery("wynyard", false)
        // The stop of the map's viewport, kept on the device, is listed beside the place.
        awaitMain { views(search.window.decorView).any { it is android.widget.TextView && it.text.toString() == "Wynyard Stand 1" } }
        // The result is chosen by two clicks by text: the place's address line first, then its
        // name.
        click(search, "York St, Sydney NSW 2000")
        click(search, "Wynyard Station")

        assertTrue(search.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(search).resultCode)
        // The picked location travels back in the result intent as the "selectedLocation"
        // parcelable, and its name and latitude must be the place's.
        val picked = shadowOf(search).resultIntent.getParcelableExtra<Location>("selectedLocation")!!
        assertEquals("Wynyard Station", picked.name)
        assertEquals(-33.8660, picked.lat, 1e-9)
    }
}
