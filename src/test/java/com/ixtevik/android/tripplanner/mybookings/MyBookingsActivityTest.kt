package com.ixtevik.android.tripplanner.mybookings

import android.content.Context
import android.os.Looper
import backend.BackendServer
import com.google.gson.JsonParser
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.databinding.*
import elrilin.tripkit.account.data.AccountDataModule
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The my bookings screen, injected by the component, lists the signed-in user's bookings from
 * the backend stand-in under their validity.
 */
@RunWith(RobolectricTestRunner::class)
class MyBookingsActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = BackendServer.start(0)
        app.getSharedPreferences("DeveloperPreferences2", Context.MODE_PRIVATE)
            .edit().putString("serverOverride", server.url()).commit()
    }

    @After
    fun stopBackend() {
        server.close()
    }

    private fun call(path: String, body: String? = null) = BaseApp.getComponent().okHttpClient().newCall(
        Request.Builder().url(server.url() + path)
            .apply { if (body != null) post(RequestBody.create(MediaType.parse("application/json"), body)) }
            .build()).execute().body()!!.string()

    @Test
    fun theSignedInUsersBookingsAreListedUnderTheirValidity() {
        val accounts = AccountDataModule()
        accounts.provideAccountRepository(BaseApp.getComponent().okHttpClient(), accounts.provideAccountPreferences(app))
            .signUp("jo@example.com", "secret").toBlocking().single()
        val trip = JsonParser().parse(call("routing.json?from=(-33.8657,151.2059)&to=(-33.823,151.1947)&modes=ps_tax"))
            .asJsonObject.getAsJsonArray("groups")[0].asJsonObject.getAsJsonArray("trips")[0].asJsonObject
        val tripId = trip.get("saveURL").asString.substringAfterLast('/')
        repeat(2) { call("booking/form/$tripId", "{\"input\":[{\"id\":\"name\",\"value\":\"Jo\"}]}") }

        val activity = Robolectric.buildActivity(MyBookingsActivity::class.java).setup().get()
        val screen = activity.binding.viewModel
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (screen.items.filterIsInstance<BookedTripViewModel>().size == 2) break
            Thread.sleep(20)
        }

        assertEquals(2, screen.items.filterIsInstance<BookedTripViewModel>().size)
        assertEquals(listOf(app.getString(R.string.valid)), screen.items.filterIsInstance<String>())
        assertFalse(screen.emptyState.get())
    }
}
