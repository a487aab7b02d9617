/*
 * Builds a LocationSearchViewModel by hand against a BackendServer and drives it only through
 * events posted on an Otto bus, then polls its observable fields until they settle. The server
 * starts and Endpoints is pointed at it when the test instance is constructed, so each test gets
 * its own server, and close() reverses this afterwards. Reverse geocoding goes through a geocoder
 * built from the geocoding modules, and region lookups go through RegionService. Work finishes on
 * the main looper and on other threads, so the assertions go through await, which drains the
 * looper and polls. Errors from the view model's listener are collected and asserted empty where a
 * test expects success.
 */
package com.ixtevik.android.tripplanner.search

import android.content.Intent
import android.os.Looper
import backend.BackendServer
import com.elrilin.android.common.model.Location
import com.elrilin.android.common.util.Gsons
import com.elrilin.android.tripkit.RegionService
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.gson.Gson
import com.ixtevik.android.tripplanner.events.LocationTapEvent
import com.ixtevik.android.tripplanner.location.SearchLocationResult
import com.ixtevik.android.tripplanner.trip.planning.CameraBounds
import com.ixtevik.android.tripplanner.trip.planning.LocationLabelFormatter
import com.squareup.otto.Bus
import com.squareup.otto.ThreadEnforcer
import dagger.Lazy
import elrilin.tripgo.data.geocoding.GeocoderModule
import elrilin.tripgo.data.geocoding.GeocodingApiModule
import elrilin.tripgo.data.geocoding.GoogleMapsGeocoder
import elrilin.tripgo.data.geocoding.RegionBoundsFormatter
import elrilin.tripgo.errors.ErrorListener
import elrilin.tripgo.factory.RequestFeature
import elrilin.tripkit.storage2.Endpoints
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The search screen's map rules, against the backend stand-in (SearchLocationActivityTest drives
 * the screen from its entry): a tap's address, a tap outside the regions, the camera's region flags
 * and an initial location.
 */
@RunWith(RobolectricTestRunner::class)
class LocationSearchViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The override supplier reads the url on every call, so it reflects the running server.
     */
    private val server = BackendServer.start(0).also { s -> Endpoints.setServerOverride { s.url() } }
    /**
     * ThreadEnforcer.ANY lets the test thread and background threads post without a main-thread
     * check.
     */
    private val bus = Bus(ThreadEnforcer.ANY)
    private val errors = ArrayList<Throwable>()
    /**
     * The view model is registered on the bus, so the LocationTapEvent and CameraBounds posts
     * below reach it.
     */
    private val viewModel = LocationSearchViewModel(bus, RegionService(OkHttpClient(), Gson()), LocationLabelFormatter(context.resources),
            Lazy { GeocoderModule().provideReverseGeocoder(context, GoogleMapsGeocoder(context,
                    GeocodingApiModule().provideGeocodingApi(Gsons.createForLowercaseEnum()), RegionBoundsFormatter())) },
            object : RequestFeature { override fun requestFeature(context: android.content.Context) {} },
            object : ErrorListener {
                override fun onError(error: Throwable) { errors.add(error) }
                override fun onFatalError(error: Throwable) { errors.add(error) }
            }).also { bus.register(it) }

    @After fun close() {
        viewModel.emit()
        Endpoints.setServerOverride(null)
        server.close()
    }

    /**
     * Up to 100 rounds: each drains the main looper, returns the value once it is non-null, and
     * otherwise sleeps 50 ms, which is about five seconds in all. After that one last read is
     * returned, which may be null.
     */
    private fun <T> await(value: () -> T?): T? {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        return value()
    }

    @Test fun aTapInsideARegionIsSelectedWithItsAddress() {
        bus.post(LocationTapEvent(-33.87, 151.21))
        val address = await { viewModel.selectedLocation.get()?.location?.address }

        // Only non-emptiness is checked, because the address text comes from the server.
        assertTrue("the stand-in's address for the point: $address", !address.isNullOrEmpty())
        // The shown address text has to match the selected location's display name.
        assertEquals(viewModel.selectedLocation.get()!!.location!!.displayName, viewModel.addressText.get())
        assertEquals(emptyList<Throwable>(), errors)
    }

    @Test fun aTapOutsideEveryRegionIsAnErrorAndSelectsNothing() {
        val regionErrors = ArrayList<Throwable>()
        // The subscription is made before the tap is posted, so an error emitted straight after
        // the post is not missed.
        viewModel.observeRegionErrors().subscribe { regionErrors.add(it) }

        bus.post(LocationTapEvent(51.5, -0.12))

        // takeIf turns a zero count into null so await keeps polling, and the value it returns
        // must then be exactly one error.
        assertEquals(1, await { regionErrors.size.takeIf { it > 0 } })
        assertNull(viewModel.selectedLocation.get())
    }

    @Test fun theCameraRaisesSupportedOrUnsupportedOnlyWhenZoomedIn() {
        // move() posts a camera position at the given zoom with bounds 0.1 degrees each way: at
        // latitude -33.87 the bounds run from -33.97 to -33.77.
        fun move(lat: Double, lng: Double, zoom: Float) = bus.post(CameraBounds(CameraPosition(LatLng(lat, lng), zoom, 0f, 0f),
                LatLngBounds(LatLng(lat - 0.1, lng - 0.1), LatLng(lat + 0.1, lng + 0.1))))

        // A point inside a region at zoom 12 raises the supported flag alone and records the
        // camera target as lastTarget.
        move(-33.87, 151.21, 12f)
        assertTrue(await { viewModel.regionSupported.get().takeIf { it } } == true)
        assertFalse(viewModel.regionUnsupported.get())
        assertEquals(LatLng(-33.87, 151.21), viewModel.lastTarget)

        // Moving outside every region at the same zoom swaps the flags: unsupported is raised and
        // supported is cleared.
        move(51.5, -0.12, 12f)
        assertTrue(await { viewModel.regionUnsupported.get().takeIf { it } } == true)
        assertFalse(viewModel.regionSupported.get())

        // At zoom 7 inside the region both flags end up false; the negation lets await wait for
        // unsupported to drop.
        move(-33.87, 151.21, 7f)
        assertTrue(await { (!viewModel.regionUnsupported.get()).takeIf { it } } == true)
        assertFalse(viewModel.regionSupported.get())
    }

    @Test fun anInitialLocationInTheIntentIsSelectedAtOnce() {
        val selected = ArrayList<SearchLocationResult>()
        viewModel.observeLocationSelected().subscribe { selected.add(it) }

        // An intent without the extra selects nothing, while one carrying an "initialLocation"
        // extra emits a selection at once, with no waiting.
        viewModel.handleInitialLocation(Intent())
        assertTrue(selected.isEmpty())
        viewModel.handleInitialLocation(Intent().putExtra("initialLocation", Location(-37.81, 144.96)))
        assertEquals(-37.81, selected.single().location!!.lat, 1e-9)
    }
}
