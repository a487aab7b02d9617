/*
 * Drives MyBookingsActivity under Robolectric against a BackendServer that is started before each
 * test and closed after it. Every test signs a user up through the account repository, plans a
 * trip and posts its booking form through the app's own OkHttp client. It then builds the activity
 * and, running the main looper, waits until the view model lists the bookings. From there the
 * tests read the view model's items, click through the laid-out views, or close the server and
 * reopen the screen to see what it shows offline.
 */
package com.ixtevik.android.tripplanner.mybookings

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import backend.BackendServer
import com.google.gson.JsonParser
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.databinding.*
import com.ixtevik.android.tripplanner.tripresult.SingleTripResultActivity
import com.ixtevik.android.tripplanner.view.SummarySegmentsView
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
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The my bookings screen, injected by the component, lists the signed-in user's bookings from
 * the backend stand-in under their validity.
 */
@RunWith(RobolectricTestRunner::class)
class MyBookingsActivityTest {
    /**
     * The Robolectric application, whose shared preferences and component the activity under test
     * also reads.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer

    @Before
    fun startBackend() {
        // Points the app at this server through the serverOverride key of the developer
        // preferences; commit writes it at once rather than in the background as apply would.
        server = BackendServer.start(0)
        app.getSharedPreferences("DeveloperPreferences2", Context.MODE_PRIVATE)
            .edit().putString("serverOverride", server.url()).commit()
    }

    @After
    fun stopBackend() {
        server.close()
    }

    /**
     * Sends a request through the client the app's component provides: a GET, or a JSON POST when
     * body is given, and answers the response body as text; a missing body throws from the !!.
     */
    private fun call(path: String, body: String? = null) = BaseApp.getComponent().okHttpClient().newCall(
        Request.Builder().url(server.url() + path)
            .apply { if (body != null) post(RequestBody.create(MediaType.parse("application/json"), body)) }
            .build()).execute().body()!!.string()

    /** Signs a user up, books the taxi trip [times] times and opens the screen with its bookings listed. */
    private fun openWithBookings(times: Int): MyBookingsActivity {
        val accounts = AccountDataModule()
        accounts.provideAccountRepository(BaseApp.getComponent().okHttpClient(), accounts.provideAccountPreferences(app))
            .signUp("jo@example.com", "secret").toBlocking().single()
        // Takes the first trip of the first group the routing answer lists for the ps_tax mode;
        // the last path part of its saveURL is the id the booking form is posted to.
        val trip = JsonParser().parse(call("routing.json?from=(-33.8657,151.2059)&to=(-33.823,151.1947)&modes=ps_tax"))
            .asJsonObject.getAsJsonArray("groups")[0].asJsonObject.getAsJsonArray("trips")[0].asJsonObject
        val tripId = trip.get("saveURL").asString.substringAfterLast('/')
        // Each post books the same trip once more, so the server holds as many bookings for the
        // user as times says.
        repeat(times) { call("booking/form/$tripId", "{\"input\":[{\"id\":\"name\",\"value\":\"Jo\"}]}") }

        val activity = Robolectric.buildActivity(MyBookingsActivity::class.java).setup().get()
        // setup runs the activity through create, start and resume; the bookings arrive later, so
        // this waits until the view model holds exactly times booked-trip rows.
        awaitViews(activity) { activity.binding.viewModel.items.filterIsInstance<BookedTripViewModel>().size == times }
        return activity
    }

    /** Runs the main looper and lays the screen out until [done] holds (at most 4 s); answers the screen's views. */
    private fun awaitViews(activity: MyBookingsActivity, done: (List<View>) -> Boolean): List<View> {
        val root = activity.window.decorView
        // Flattens the view tree depth first, each parent before its children, so callers can
        // filter it by type.
        fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        // When done never holds, the loop simply runs out and the last tree is still answered,
        // leaving the verdict to the caller's own assertions.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            // A fixed 480 by 4000 pixel measure and layout gives the views real sizes, so children
            // that only appear once laid out, such as list rows, show up in the tree.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 480, 4000)
            if (done(all(root))) break
            Thread.sleep(20)
        }
        return all(root)
    }

    @Test
    fun theSignedInUsersBookingsAreListedUnderTheirValidity() {
        val activity = openWithBookings(2)
        val screen = activity.binding.viewModel

        // Two bookings give two booked-trip rows under a single heading string, the valid one, and
        // the screen is not in its empty state.
        assertEquals(2, screen.items.filterIsInstance<BookedTripViewModel>().size)
        assertEquals(listOf(app.getString(R.string.valid)), screen.items.filterIsInstance<String>())
        assertFalse(screen.emptyState.get())
    }

    @Test
    fun aBookingsRowOpensItsBookedTripAndCallsItsProvider() {
        val activity = openWithBookings(1)
        // The row's expand control is the one clickable ImageView that isn't an ImageButton;
        // single fails if the layout shows none or more than one.
        val expand = awaitViews(activity) { true }.filterIsInstance<ImageView>().single { it.hasOnClickListeners() && it !is ImageButton }
        expand.performClick()
        // Expanding lists the booked trips as SummarySegmentsViews; the click goes to the parent
        // of the first one, which opens that trip.
        val trips = awaitViews(activity) { views -> views.any { it is SummarySegmentsView } }
        trips.first { it is SummarySegmentsView }.parent.let { it as View }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity pops the intent recorded for the last startActivity, so each launch
        // is read only once.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(SingleTripResultActivity::class.java.name, opened.component!!.className)
        val booked = activity.binding.viewModel.items.filterIsInstance<BookedTripViewModel>().single().bookedTrips.single().tripGroup
        // The intent carries only the trip group's uuid under initial_trip_group, not the group
        // itself.
        assertEquals(booked.uuid(), opened.getStringExtra("initial_trip_group"))
        // The details screen reads the group from the app's store, where the fetch saved it.
        val stored = BaseApp.getComponent().tripGroupRepository().getTripGroup(booked.uuid()).toBlocking().first()
        assertEquals(booked.uuid(), stored.uuid())
        // Its booked segment carries the booking's confirmation, which the details show.
        assertEquals("Booked", stored.displayTrip.segments.single { it.booking != null }.booking.confirmation.status().title())

        // The provider's call button lies among the expanded trip's views and starts a dial intent
        // with the number as a tel URI.
        trips.filterIsInstance<Button>().single { it.text == "Call the provider" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:0290001111", dial.dataString)
    }

    @Test
    fun offlineTheScreenShowsTheBookingsKeptFromItsLastVisitAsMaybeOutdated() {
        openWithBookings(2)
        // Closing the server leaves the reopened screen only what the first visit left on the
        // device.
        server.close()

        // Reopened while the backend can't be reached, signed in with the kept token.
        val again = Robolectric.buildActivity(MyBookingsActivity::class.java).setup().get()
        // The two rows can only come from the first visit's saved copy, and the screen flags them
        // with a dialog titled bookings_may_be_outdated.
        awaitViews(again) { again.binding.viewModel.items.filterIsInstance<BookedTripViewModel>().size == 2 }
        assertEquals(2, again.binding.viewModel.items.filterIsInstance<BookedTripViewModel>().size)
        assertEquals(app.getString(R.string.bookings_may_be_outdated), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
    }
}
