/*
 * Before each test, starts a local backend, points the app at it through DeveloperPreferences2 and
 * signs up an account through AccountDataModule's repository. The test asks the server to plan a
 * taxi trip and opens CustomBookingActivity on that trip's booking form URL. It fills the Name row
 * and taps Book, then reads the server's booking list to see the trip recorded once.
 */
package com.ixtevik.android.tripplanner.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.elrilin.android.tripkit.booking.ui.binding.BookingSummaryBinding
import com.elrilin.android.tripkit.booking.ui.binding.InputFormRowBinding
import com.google.gson.JsonParser
import com.ixtevik.android.tripplanner.BaseApp
import elrilin.tripkit.account.data.AccountDataModule
import okhttp3.OkHttpClient
import okhttp3.Request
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

/**
 * Booking a segment through the app's own booking screen (CustomBookingActivity, injected by the
 * component) against the backend stand-in: the form of a routed taxi trip is fetched, filled,
 * posted, and the booking is confirmed.
 */
@RunWith(RobolectricTestRunner::class)
class CustomBookingActivityTest {
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        server = BackendServer.start(0)
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("DeveloperPreferences2", Context.MODE_PRIVATE)
            .edit().putString("serverOverride", server.url()).commit()
        val accounts = AccountDataModule()
        accounts.provideAccountRepository(OkHttpClient(), accounts.provideAccountPreferences(context))
            .signUp("jo@example.com", "secret").toBlocking().single()
    }

    @After
    fun stopBackend() {
        server.close()
    }

    /**
     * Sends the request through the component's OkHttpClient and parses the body as one JSON
     * object; a response without a body fails on !!.
     */
    private fun get(path: String) = JsonParser().parse(BaseApp.getComponent().okHttpClient()
        .newCall(Request.Builder().url(server.url() + path).build()).execute().body()!!.string()).asJsonObject

    /**
     * Idles the main looper and sleeps 20 ms, 100 times, which is about two seconds in all. This
     * lets replies from network threads be posted and handled. It waits a fixed time, not for a
     * condition.
     */
    private fun idle() {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theFormOfABookableSegmentIsFetchedFilledAndPostedAndTheBookingConfirmed() {
        val trip = get("routing.json?from=(-33.8657,151.2059)&to=(-33.823,151.1947)&modes=ps_tax")
            .getAsJsonArray("groups")[0].asJsonObject.getAsJsonArray("trips")[0].asJsonObject
        // The trip id is the last path segment of saveURL. It is used both for the form URL and
        // for the expected trip link, which must equal the server URL plus trip/ plus that id.
        val tripId = trip.get("saveURL").asString.substringAfterLast('/')
        val intent = Intent(RuntimeEnvironment.getApplication(), CustomBookingActivity::class.java)
            .putExtra("url", server.url() + "booking/form/" + tripId)

        val activity = Robolectric.buildActivity(CustomBookingActivity::class.java, intent).setup().get()
        idle()

        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        val screen = DataBindingUtil.getBinding<BookingSummaryBinding>(content.getChildAt(0))!!
        // The form rows sit in the summary layout's second child, and row 1 must be the Name
        // input. Reordering the form breaks these indexes.
        val rows = (screen.root as ViewGroup).getChildAt(1) as RecyclerView
        assertEquals("Book", (screen.primaryButton as TextView).text.toString())
        val nameRow = DataBindingUtil.getBinding<InputFormRowBinding>(rows.getChildAt(1))!!
        assertEquals("Name", nameRow.labelView.text.toString())
        nameRow.editText.setText("Jo")
        screen.primaryButton.performClick()
        idle()

        // isFinishing together with RESULT_OK shows the screen closed itself with success after
        // the booking was confirmed.
        assertTrue("the confirmation ends the booking", activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val booked = get("booking")
        assertEquals(1, booked.get("count").asInt)
        assertEquals(server.url() + "trip/" + tripId,
            booked.getAsJsonArray("bookings")[0].asJsonObject.getAsJsonArray("trips")[0].asString)
    }
}
