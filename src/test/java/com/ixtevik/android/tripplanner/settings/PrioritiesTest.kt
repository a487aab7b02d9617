/*
 * Opens the priorities screen the way the settings reach it and follows a slider change into
 * storage and into the next routing request. openPriorities clicks the trip-preferences entry in a
 * SettingsFragment, takes the intent that click started, and builds PrioritiesActivity from it.
 * seekBars walks the window's views to collect the sliders. Each test gets a fresh local backend
 * in setUp and closes it in tearDown, and PrefUtils is reset first so the preferences belong to
 * this test's application.
 */
package com.ixtevik.android.tripplanner.settings

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import backend.BackendServer
import com.google.android.gms.maps.model.LatLng
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.map.HomeTabTest
import com.ixtevik.android.tripplanner.map.awaitMain
import com.ixtevik.android.tripplanner.map.planOnTheHomeTab
import com.ixtevik.android.tripplanner.map.startBackendForTheApp
import com.ixtevik.android.tripplanner.tripresult.TripResultActivity
import com.ixtevik.android.tripplanner.util.PrefUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Trip priorities as the settings open them: a slider moved on the priorities screen is stored
 * under the key that routing reads, and the next routing query carries it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HomeTabTest.EmptyGeocoder::class])
class PrioritiesTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer

    /** PrefUtils keeps the preferences of the process's first application; each test has a new one. */
    @Before
    fun setUp() {
        // The field is private and static, so it is made accessible and set with a null receiver.
        PrefUtils::class.java.getDeclaredField("instance").run { isAccessible = true; set(null, null) }
        server = startBackendForTheApp()
    }

    @After
    fun tearDown() {
        server.close()
    }

    /**
     * Depth-first in child order, so the list keeps the screen's order: money first, time second,
     * as the tests index them.
     */
    private fun seekBars(view: View): List<SeekBar> = when (view) {
        is SeekBar -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { seekBars(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The priorities screen as the settings open it; its five sliders. */
    private fun openPriorities(): List<SeekBar> {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val settings = SettingsFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()
        settings.findPreference<Preference>(app.getString(R.string.pref_trip_preferences))!!.performClick()
        // Robolectric records the started intent instead of opening the screen, so the screen is
        // built by hand below with that same intent.
        val intent = shadowOf(host).nextStartedActivity

        val screen = Robolectric.buildActivity(PrioritiesActivity::class.java, intent).setup().get()
        // Lets the screen run its posted setup before its sliders are collected.
        shadowOf(Looper.getMainLooper()).idle()
        val sliders = seekBars(screen.window.decorView)
        // Fails early if the layout changes and the indexes below no longer point at the sliders
        // they expect.
        assertEquals(5, sliders.size)
        return sliders
    }

    @Test
    fun aMovedSliderIsStoredWhereRoutingReadsItAndGoesIntoTheNextQuery() {
        val sliders = openPriorities()
        // As a drag does: the money slider to its end; the other four share the excess.
        sliders[0].progress = sliders[0].max
        // Idled so any work the change posted has run before the stored values are read.
        shadowOf(Looper.getMainLooper()).idle()

        val stored = app.getSharedPreferences("AppPrefs", 0)
        assertEquals(100, stored.getInt(app.getString(R.string.pref_budget), 0))
        // From 50 each, the excess is 100 + 4 × 50 − 250 = 50, and 50 / 4 = 12 in integer
        // division, so each of the others drops to 38.
        assertEquals(38, stored.getInt(app.getString(R.string.pref_time), 0))

        // planOnTheHomeTab gives the intent for a route between the two points; building the
        // result screen sends the routing request.
        Robolectric.buildActivity(TripResultActivity::class.java, planOnTheHomeTab(LatLng(-33.7730, 151.0825), LatLng(-33.7775, 151.1240))).setup()
        // Price, environment, hassle and time.
        assertEquals("(1.00,0.38,0.38,0.38)", awaitMain { server.lastRouting?.get("wp")?.single() })
    }

    @Test
    fun aTimeDragIsStoredAsTimeAndTheScreenSettles() {
        val sliders = openPriorities()
        // As a drag does: the second slider, time, to 90; the other four share the excess.
        sliders[1].progress = 90
        val looper = shadowOf(Looper.getMainLooper())
        // Steps the looper one task at a time, at most 1000. If the sliders kept posting updates
        // to each other, the looper would never go idle and the assertion below would fail.
        repeat(1000) { if (!looper.isIdle) looper.runOneTask() }
        assertTrue("the screen never settles", looper.isIdle)

        val stored = app.getSharedPreferences("AppPrefs", 0)
        assertEquals(90, stored.getInt(app.getString(R.string.pref_time), 0))
        // From 50 each, 90 + 4 × 50 − 250 = 40, so each of the other four gives up 10, leaving 40
        // and a total of exactly 250.
        assertEquals(40, stored.getInt(app.getString(R.string.pref_hassle), 0))
    }
}
