/*
 * Routes a trip on a local backend server, requests that trip's save URL, and passes the returned
 * temporary URL to a view model built through its generated factory. The API comes from the
 * module, over a plain OkHttpClient. The test waits for the emitted trip group, then checks that
 * its display trip departs when the routed trip did and that progress is off.
 */
package com.ixtevik.android.tripplanner.deeplink

import android.os.Looper
import backend.BackendServer
import com.elrilin.android.common.util.Gsons
import com.google.gson.JsonParser
import com.ixtevik.android.tripplanner.BaseApp
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import elrilin.tripkit.routing.TripGroup

/**
 * A temporary trip URL (the backend stand-in's answer to a trip's save URL) is fetched and read
 * back as the trip group that the handler opens.
 */
@RunWith(RobolectricTestRunner::class)
class TemporaryUrlViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private val client = OkHttpClient()
    private val gson = Gsons.createForLowercaseEnum()
    /**
     * Port 0 lets the server take any free port. All URLs come from server.url(), and close after
     * each test frees the port.
     */
    private val server = BackendServer.start(0)

    @After
    fun close() = server.close()

    /**
     * A blocking GET on the test thread that parses the response body as a JSON object.
     */
    private fun get(url: String) =
            JsonParser().parse(client.newCall(Request.Builder().url(url).build()).execute().body()!!.string()).asJsonObject

    @Test
    fun theTripBehindATemporaryUrlIsFetched() {
        val routed = get(server.url() + "routing.json?from=(-33.7730,151.0820)&to=(-33.7780,151.1245)&modes=pt_pub")
        val trip = routed.getAsJsonArray("groups")[0].asJsonObject.getAsJsonArray("trips")[0].asJsonObject
        val temporaryUrl = get(trip.get("saveURL").asString).get("url").asString

        val viewModel = TemporaryUrlViewModel_Factory.provideViewModel(context.resources,
                TemporaryUrlApiModule_ProvideTemporaryUrlApiFactory.provideTemporaryUrlApi(TemporaryUrlApiModule(), gson, client), gson,
                BaseApp.getComponent().tripGroupRepository())
        val groups = ArrayList<TripGroup>()
        viewModel.requestTemporaryUrl(temporaryUrl).subscribe { groups.add(it) }
        // Each pass drains the main looper and then sleeps 100 ms, giving the background request
        // up to 50 passes.
        for (i in 1..50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (groups.isNotEmpty()) break
            Thread.sleep(100)
        }

        // single() also fails if the observable emitted more than one group.
        assertEquals(trip.get("depart").asLong, groups.single().displayTrip!!.startTimeInSecs)
        assertFalse(viewModel.progress.get())
    }
}
