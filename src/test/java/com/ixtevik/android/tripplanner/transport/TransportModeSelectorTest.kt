/*
 * Opens the transport modes screen for Sydney twice against the app backend. The first time it
 * checks the listed mode ids and their order, takes Taxi out of trips with its row button and
 * confirms Walk cannot be taken out. The second opening shows that the choice outlived the first
 * activity: Taxi stays unchecked while public transport and Walk stay checked. Rows are found by
 * their visible label, then by climbing to the label's clickable row, whose single box and single
 * button are returned.
 */
package com.ixtevik.android.tripplanner.transport

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.map.awaitMain
import com.ixtevik.android.tripplanner.map.startBackendForTheApp
import com.ixtevik.android.tripplanner.map.views
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The transport modes screen as settings opens it, against the backend stand-in: the region's
 * modes are listed, and a mode taken out of trips with its row's button stays out on the next visit.
 */
@RunWith(RobolectricTestRunner::class)
class TransportModeSelectorTest {
    private val server = startBackendForTheApp()

    @After
    fun stopBackend() {
        server.close()
    }

    /** The screen as settings opens it for Sydney, with its modes listed. */
    private fun openScreen(): TransportModeSelectorActivity {
        val app = RuntimeEnvironment.getApplication()
        val sydney = BaseApp.getComponent().regionService().getRegionsAsync().toBlocking().first()
            .first { it.name == "AU_NSW_Sydney" }
        val activity = Robolectric.buildActivity(TransportModeSelectorActivity::class.java,
            TransportModeSelectorActivity.newIntent(app, sydney)).setup().get()
        // Both later lookups need the list filled, so opening waits until the view model has at
        // least one mode.
        waitFor { activity.viewModel.items.isNotEmpty() }
        return activity
    }

    /** The box and the button of the mode's row, as shown. */
    private fun rowOf(activity: Activity, title: String): Pair<CheckBox, ImageButton> {
        // Waits for a shown TextView whose text equals the title exactly, then climbs its parents
        // to the first clickable view, taken as the row.
        val row = awaitMain { views(activity.window.decorView).firstOrNull { it is TextView && it.isShown && it.text == title } }
            .let { label -> generateSequence(label) { it.parent as? View }.first { it.isClickable } }
        // single() fails unless the row holds exactly one CheckBox and one ImageButton.
        return views(row).filterIsInstance<CheckBox>().single() to views(row).filterIsInstance<ImageButton>().single()
    }

    /**
     * Up to 200 rounds of idling the main looper and sleeping 25 ms, about 5 s, before failing.
     */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun aModeTakenOutOfTripsStaysOutAndWalkingCannotBe() {
        val screen = openScreen()
        assertEquals(listOf("pt_pub", "wa_wal", "ps_tax"), screen.viewModel.items.map { it.modeId.get() })
        // The box shows whether the mode is in trips; the row's button takes it out.
        val (taxi, takeOut) = rowOf(screen, "Taxi")
        // The box's checked state arrives asynchronously, so the test waits for it before
        // asserting.
        waitFor { taxi.isChecked }
        // The box cannot be clicked, so only the row's button changes whether the mode is in
        // trips.
        assertFalse(taxi.isClickable)
        assertEquals("Include in trips", takeOut.contentDescription)
        takeOut.performClick()
        waitFor { !taxi.isChecked }

        val (walking, keep) = rowOf(screen, "Walk")
        // Walk's button does not uncheck it: afterwards its box is disabled, and the second visit
        // still shows Walk checked.
        keep.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(walking.isEnabled)

        val again = openScreen()
        // The new screen loads its check states asynchronously; waiting on public transport first
        // means the Taxi and Walk boxes have been set when they are read.
        waitFor { rowOf(again, "Public transport").first.isChecked }
        assertFalse("taken out on the first visit", rowOf(again, "Taxi").first.isChecked)
        assertTrue(rowOf(again, "Walk").first.isChecked)
    }
}
