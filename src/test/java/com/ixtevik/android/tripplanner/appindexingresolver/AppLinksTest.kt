/*
 * Drives the app's link handling end to end under Robolectric. Each test builds an intent, checks
 * through the package manager which activity the manifest routes it to, and starts that activity.
 * It then waits on the main looper until that activity starts a next screen and finishes. The
 * returned intent is checked for its target class and extras, and some tests also build the target
 * screen and poll until data from the local backend server appears. The helpers get and routedTrip
 * call that server directly over OkHttp, and awaitUntil is the polling loop that every wait relies
 * on.
 */
package com.ixtevik.android.tripplanner.appindexingresolver

import com.ixtevik.android.tripplanner.map.field
import com.ixtevik.android.tripplanner.map.startBackendForTheApp
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.elrilin.android.common.model.Query
import com.elrilin.android.common.model.ScheduledStop
import com.google.gson.JsonParser
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.activity.ViewTimetableActivity
import com.ixtevik.android.tripplanner.commonintents.CommonIntentsResolverActivity
import com.ixtevik.android.tripplanner.main.MainActivity
import com.ixtevik.android.tripplanner.trip.details.factory.SegmentDetailsViewModel
import com.ixtevik.android.tripplanner.tripresult.SingleTripResultActivity
import com.ixtevik.android.tripplanner.tripresult.TripResultActivity
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Links as the system hands them to the app: a VIEW intent goes where the manifest routes it, and
 * the resolver opens the screen the link names, on the backend stand-in (the developer server
 * override points the app at it).
 */
@RunWith(RobolectricTestRunner::class)
class AppLinksTest {
    /**
     * JUnit creates a new instance for each test method, so every test gets its own server, which
     * tearDown closes.
     */
    private val server = startBackendForTheApp()
    private val app: Context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun aStopLinkOpensTheStopsTimetable() {
        // The stop code is the link's last path segment, and it comes back as the code of the
        // ScheduledStop extra.
        val next = follow(Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/stop/AU_NSW_Sydney/WYNYARD_1")))
        assertEquals(ViewTimetableActivity::class.java.name, next.component!!.className)
        assertEquals("WYNYARD_1", next.getParcelableExtra<ScheduledStop>("stop")!!.code)
    }

    @Test
    fun aGoLinkOpensRoutingBetweenItsPoints() {
        // flat/flng and tlat/tlng are the from and to coordinates, as the four assertions below
        // show, each compared within 1e-6.
        val next = follow(Intent(Intent.ACTION_VIEW,
            Uri.parse("https://planner.example/go?flat=-33.7730&flng=151.0825&tlat=-33.7775&tlng=151.1240&type=0")))
        assertEquals(TripResultActivity::class.java.name, next.component!!.className)
        val query = next.getParcelableExtra<Query>(TripResultActivity.QUERY_KEY)!!
        assertEquals(-33.7730, query.fromLocation.lat, 1e-6)
        assertEquals(151.0825, query.fromLocation.lon, 1e-6)
        assertEquals(-33.7775, query.toLocation.lat, 1e-6)
        assertEquals(151.1240, query.toLocation.lon, 1e-6)
        // The results screen routes the link's query in its region and lists the stand-in's trips.
        val routes = Robolectric.buildActivity(TripResultActivity::class.java, next).setup().get().findViewById<ListView>(R.id.routesView)!!
        // Routing runs in the background, so this polls until the list adapter holds at least one
        // row.
        awaitUntil("the link's trips are listed") { routes.adapter.count > 0 }
    }

    @Test
    fun aTemporaryTripUrlOpensThatTripsDetails() {
        // Routes on the server directly, not through the app, to get a trip whose saveURL the
        // server knows.
        val trip = routedTrip()
        // Fetching the saveURL yields a JSON object, and its url field becomes the temporary URL
        // handed to the resolver.
        val temporaryUrl = get(trip.get("saveURL").asString).get("url").asString

        // This is an explicit intent carrying the extra rather than a VIEW link, so the package
        // manager resolves it to the resolver class itself.
        val next = follow(Intent(app, AppIndexingResolverActivity::class.java).putExtra("temporaryUrl", temporaryUrl))
        assertEquals(SingleTripResultActivity::class.java.name, next.component!!.className)
        // The details screen reads the fetched group from the app's store and lists its trip's segments.
        val screen = Robolectric.buildActivity(SingleTripResultActivity::class.java, next).setup()
        // Counts only the rows whose item is a SegmentDetailsViewModel. It gives 0 while the pager
        // has no RecyclerView yet or that view has no adapter.
        fun rows() = (segmentList(screen.get().findViewById(R.id.pager)!!)?.adapter as BindingRecyclerViewAdapter<*>?)
            ?.let { list -> (0 until list.itemCount).count { list.getAdapterItem(it) is SegmentDetailsViewModel } } ?: 0
        // Waits only for the first segment row to appear; the exact count is asserted after that.
        awaitUntil("the trip's segments were not shown") { rows() > 0 }
        // A row for each of the fetched trip's segments, between its departure and arrival rows.
        assertEquals(trip.getAsJsonArray("segments").size() + 2, rows())
        // Closed, so that its updates stop with this test.
        screen.pause().stop().destroy()
    }

    @Test
    fun aSavedTripLinkOpensTheTripFetchedFromTheServer() {
        // The saved trip's id is the last path segment of its saveURL, and it is reused in the
        // link's trip path.
        val id = Uri.parse(routedTrip().get("saveURL").asString).lastPathSegment
        val next = follow(Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/trip/$id")))
        assertEquals(SingleTripResultActivity::class.java.name, next.component!!.className)
        // The details screen reads the group from the app's store, where the fetch saved it.
        val uuid = next.getStringExtra("initial_trip_group")!!
        // Blocks on the first emission of the store lookup; a matching uuid shows that the group
        // is stored under the id the extra carries.
        assertEquals(uuid, BaseApp.getComponent().tripGroupRepository().getTripGroup(uuid).toBlocking().first().uuid())
    }

    @Test
    fun aLinkThatNamesNoScreenClosesTheResolver() {
        // Built directly rather than through follow, because no screen is started and
        // peekNextStartedActivity would stay null.
        val resolver = Robolectric.buildActivity(AppIndexingResolverActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/about"))).setup().get()
        // The resolver finishing without starting anything is the pass condition.
        awaitUntil("the resolver kept loading") { resolver.isFinishing }
    }

    @Test
    fun aGeoLinkStoresTheDestinationAndOpensTheMainScreen() {
        // geo: links are routed to CommonIntentsResolverActivity, so follow is told to expect that
        // class instead of its default.
        val next = follow(Intent(Intent.ACTION_VIEW, Uri.parse("geo:-33.8688,151.2093")), CommonIntentsResolverActivity::class.java)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The check only asks that the stored text contains both coordinates, so the storage
        // format is left open.
        val stored = app.getSharedPreferences("RoutingLocationPrefs", Context.MODE_PRIVATE).getString("destination", null)!!
        assertTrue(stored, stored.contains("-33.8688") && stored.contains("151.2093"))
        // The main screen's planner shows it as the destination, leaving from the current location.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Polls until the destination field has text and the origin field shows the
        // current-location string.
        awaitUntil("the planner did not show the stored ends") { field(main, R.string.destination).text.isNotEmpty()
            && field(main, R.string.origin).text == app.getString(R.string.current_location) }
    }

    /**
     * Used only by get, for direct calls to the server.
     */
    private val client = OkHttpClient()

    /**
     * A blocking call on the test thread. The body must parse as a JSON object, otherwise this
     * throws.
     */
    private fun get(url: String) =
        JsonParser().parse(client.newCall(Request.Builder().url(url).build()).execute().body()!!.string()).asJsonObject

    /**
     * Takes the first trip of the first group, and throws if the response has no groups or no
     * trips.
     */
    private fun routedTrip() = get(server.url() + "routing.json?from=(-33.7730,151.0820)&to=(-33.7780,151.1245)&modes=pt_pub")
        .getAsJsonArray("groups")[0].asJsonObject.getAsJsonArray("trips")[0].asJsonObject

    /** Opens the activity that the manifest gives the intent, and waits for the screen it starts. */
    private fun follow(link: Intent, resolver: Class<out Activity> = AppIndexingResolverActivity::class.java): Intent {
        // Fails through the !! if the manifest has no match for the intent, and through the
        // assertion if it routes to another class.
        val target = app.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(resolver.name, target)
        val activity = Robolectric.buildActivity(resolver, link).setup().get()
        // First wait: some activity has been started.
        awaitUntil("no screen was opened for $link") { shadowOf(activity).peekNextStartedActivity() != null }
        // Second wait: the resolver has finished after handing off.
        awaitUntil("the resolver closes behind the screen it opens") { (activity as Activity).isFinishing }
        // Peeking leaves the intent on the shadow's queue, so this returns the same intent the
        // wait saw.
        return shadowOf(activity).peekNextStartedActivity()
    }

    /**
     * A depth-first search of the view tree that returns the first RecyclerView found, or null if
     * there is none.
     */
    private fun segmentList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { segmentList(view.getChildAt(it)) }
        else -> null
    }

    /** Fetches run on background threads; the main looper hands their results to the screens. */
    private fun awaitUntil(failure: String, condition: () -> Boolean) {
        // A 30-second budget measured in wall-clock time.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            // Runs the tasks posted to the main looper before each check.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // Pauses 50 ms between rounds to give background threads time to work.
            Thread.sleep(50)
        }
        // Throws AssertionError so that JUnit reports a failure with the given message.
        throw AssertionError(failure)
    }
}
