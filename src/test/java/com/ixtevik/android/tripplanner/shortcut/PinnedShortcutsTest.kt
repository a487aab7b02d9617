/*
 * Creates a stop shortcut and a place shortcut through ShortcutHelperImpl, takes the intents the
 * install broadcasts carry, and starts each as the launcher would. launch checks that the manifest
 * sends the intent to AppIndexingResolverActivity, builds that activity, and feeds it positions
 * until it starts the next screen, whose intent the test then inspects. The server is started per
 * test instance and closed after each test. The developer override points the app at it before any
 * shortcut is made.
 */
package com.ixtevik.android.tripplanner.shortcut

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import backend.BackendServer
import android.Manifest
import com.elrilin.android.common.model.Location
import com.elrilin.android.common.model.Query
import com.elrilin.android.common.model.Region
import com.elrilin.android.common.model.ScheduledStop
import com.google.gson.Gson
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.activity.ViewTimetableActivity
import com.ixtevik.android.tripplanner.appindexingresolver.AppIndexingResolverActivity
import com.ixtevik.android.tripplanner.tripresult.TripResultActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A pinned shortcut, as the launcher starts it (the intent the install broadcast carries, through
 * the manifest), opens its screen: a stop's shortcut its timetable, a place's the routes to it
 * from where the device is.
 */
@RunWith(RobolectricTestRunner::class)
class PinnedShortcutsTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance per test, so each test has its own server, closed in close().
     */
    private val server = BackendServer.start(0)

    @After
    fun close() = server.close()

    @Test
    fun aStopShortcutOpensItsTimetableAndAPlaceShortcutTheRoutesThere() {
        app.getSharedPreferences("DeveloperPreferences2", Context.MODE_PRIVATE)
            .edit().putString("serverOverride", server.url()).commit()
        val helper = ShortcutHelperImpl(app, app.getSharedPreferences("shortcuts", Context.MODE_PRIVATE))
        val region = Gson().fromJson("{\"name\":\"AU_NSW_Sydney\"}", Region::class.java)
        helper.addStopShortcut(region, ScheduledStop(Location(-33.8660, 151.2060)).apply { code = "WYNYARD_1" }, "Wynyard")
        helper.addLocationShortcut(Location(-33.7775, 151.1240).apply { name = "Macquarie" }, "To Macquarie",
            R.drawable.favorite_shortcut_home)
        // Broadcasts are read in the order sent, the stop's first and the place's second. Each
        // carries the launch intent under EXTRA_SHORTCUT_INTENT, and !! fails if one does not.
        val (stopShortcut, placeShortcut) = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents
            .map { it.getParcelableExtra<Intent>(Intent.EXTRA_SHORTCUT_INTENT)!! }

        val timetable = launch(stopShortcut)
        assertEquals(ViewTimetableActivity::class.java.name, timetable.component!!.className)
        // The stop travels as a parcelable extra; its code must survive the trip through the
        // shortcut.
        assertEquals("WYNYARD_1", timetable.getParcelableExtra<ScheduledStop>("stop")!!.code)

        // The place shortcut routes from the device's position, so fine location is granted before
        // launching it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val routes = launch(placeShortcut)
        assertEquals(TripResultActivity::class.java.name, routes.component!!.className)
        val query = routes.getParcelableExtra<Query>(TripResultActivity.QUERY_KEY)!!
        // The start is the position simulated in launch, -33.8688, not a point stored in the
        // shortcut.
        assertEquals(-33.8688, query.fromLocation.lat, 1e-6)
        val to = query.toLocation
        assertEquals(-33.7775, to.lat, 1e-6)
        assertEquals(151.1240, to.lon, 1e-6)
    }

    /** Starts the activity the manifest gives the intent, and waits for the screen it opens. */
    private fun launch(intent: Intent): Intent {
        // Resolved through the manifest as the launcher would; the shortcut must land on the
        // resolver activity.
        val resolver = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        assertEquals(AppIndexingResolverActivity::class.java.name, resolver)
        val activity: Activity = Robolectric.buildActivity(AppIndexingResolverActivity::class.java, intent).setup().get()
        val gps = app.getSystemService(LocationManager::class.java)
        // Up to 400 rounds of 50 ms, about 20 seconds. Each round posts a new position stamped
        // with the current time, idles the main looper, and returns the first intent the resolver
        // has started.
        for (waited in 1..400) {
            shadowOf(gps).simulateLocation(android.location.Location(LocationManager.GPS_PROVIDER).apply {
                latitude = -33.8688; longitude = 151.2093; time = System.currentTimeMillis()
            })
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        // Names the shortcut's data so a failure shows which one never opened a screen.
        throw AssertionError("no screen was opened for ${intent.data}")
    }
}
