package com.ixtevik.android.tripplanner.transport

import android.content.Context
import backend.BackendServer
import com.ixtevik.android.tripplanner.BaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The transport modes screen as the component wires it, against the backend stand-in: the region's
 * modes are listed, and a mode taken out of trips stays out on the next visit.
 */
@RunWith(RobolectricTestRunner::class)
class TransportModeSelectorTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = BackendServer.start(0)
        RuntimeEnvironment.getApplication().getSharedPreferences("DeveloperPreferences2", Context.MODE_PRIVATE)
            .edit().putString("serverOverride", server.url()).commit()
    }

    @After
    fun stopBackend() {
        server.close()
    }

    private fun openScreen(): RegionSearchViewModel {
        val activity = Robolectric.buildActivity(TransportModeSelectorActivity::class.java).get()
        BaseApp.getComponent().transportModeComponent().injectSelector(activity)
        val viewModel = activity.viewModel
        viewModel.searchQueryRelay.call("Sydney")
        viewModel.loadRegionItems().subscribe()
        waitFor { viewModel.items.isNotEmpty() }
        return viewModel
    }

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
        assertEquals(listOf("pt_pub", "wa_wal", "ps_tax"), screen.items.map { it.modeId.get() })
        val taxi = screen.items.first { it.modeId.get() == "ps_tax" }
        waitFor { taxi.includedInTrips.get() }

        taxi.minimizeTrigger.notifyTap()
        waitFor { !taxi.includedInTrips.get() }

        val walking = screen.items.first { it.modeId.get() == "wa_wal" }
        walking.minimizeTrigger.notifyTap()
        ShadowLooper.idleMainLooper()
        assertFalse(walking.minimizable.get())

        val again = openScreen()
        val taxiAgain = again.items.first { it.modeId.get() == "ps_tax" }
        val transit = again.items.first { it.modeId.get() == "pt_pub" }
        waitFor { transit.includedInTrips.get() }
        assertFalse("taken out on the first visit", taxiAgain.includedInTrips.get())
        assertTrue(again.items.first { it.modeId.get() == "wa_wal" }.includedInTrips.get())
    }
}
