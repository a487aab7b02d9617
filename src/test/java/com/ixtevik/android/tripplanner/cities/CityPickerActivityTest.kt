/*
 * Robolectric tests that open CityPickerActivity against a local backend and read every shown
 * TextView as the list of cities. One test narrows the list through the SearchView, taps a city,
 * and checks both the result intent and the "lat,lon" text stored in OnboardingPrefs. The other
 * opens the picker with an unreachable server override, waits for an error log, then restores the
 * server and checks that the next typed text still searches. close clears the Endpoints override
 * and shuts the server after each test.
 */
package com.ixtevik.android.tripplanner.cities

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.elrilin.android.common.model.Location
import com.ixtevik.android.tripplanner.map.awaitMain
import com.ixtevik.android.tripplanner.map.click
import com.ixtevik.android.tripplanner.map.startBackendForTheApp
import com.ixtevik.android.tripplanner.map.views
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
import org.robolectric.shadows.ShadowLog

/**
 * The city picker as the settings open it, against the backend stand-in: the regions' cities are
 * listed, a typed text narrows them, and the city picked is the result and the stored choice.
 */
@RunWith(RobolectricTestRunner::class)
class CityPickerActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so each test starts its own server in this
     * initializer, and close shuts it.
     */
    private val server = startBackendForTheApp()

    @After fun close() {
        Endpoints.setServerOverride(null)
        server.close()
    }

    /**
     * Every shown TextView counts, not only list rows, so callers check with contains and
     * containsAll rather than comparing whole lists.
     */
    private fun cities(picker: Activity) = views(picker.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    @Test fun theBackendsCitiesAreListedAndThePickedOneIsTheResult() {
        val picker = Robolectric.buildActivity(CityPickerActivity::class.java, CityPickerActivity.createIntent(app, null)).setup().get()
        awaitMain { cities(picker).containsAll(listOf("Sydney", "Melbourne")) }
        // submit is false: the list must narrow on the typed text alone.
        views(picker.window.decorView).filterIsInstance<SearchView>().single().setQuery("Mel", false)
        awaitMain { !cities(picker).contains("Sydney") }
        click(picker, "Melbourne")

        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val city = shadowOf(picker).resultIntent.getParcelableExtra<Location>("city")!!
        assertEquals("Melbourne", city.name)
        // Read inside awaitMain because the choice may be stored only after the picker has set its
        // result.
        val stored = awaitMain { app.getSharedPreferences("OnboardingPrefs", 0).getString("selectedCityLatLng", null) }
        // The stored value is the picked Location's latitude and longitude joined by a comma.
        assertEquals("${city.lat},${city.lon}", stored)
    }

    @Test fun aSearchThatFailedLeavesTheNextTextSearching() {
        // The network is down when the picker opens and back when a text is typed.
        val prefs = app.getSharedPreferences("DeveloperPreferences2", 0)
        // No server listens at this address, so the picker's first load fails.
        prefs.edit().putString("serverOverride", "http://127.0.0.1:1/").commit()
        val picker = Robolectric.buildActivity(CityPickerActivity::class.java, CityPickerActivity.createIntent(app, null)).setup().get()
        // An entry under ErrorActions marks that the failed load has been handled.
        awaitMain { ShadowLog.getLogsForTag("ErrorActions").isNotEmpty() }
        // The override is switched back before any text is typed, so the next search must reach
        // the working server.
        prefs.edit().putString("serverOverride", server.url()).commit()
        views(picker.window.decorView).filterIsInstance<SearchView>().single().setQuery("Mel", false)
        awaitMain { cities(picker).contains("Melbourne") }
    }
}
