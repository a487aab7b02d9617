/*
 * Checks that launching the shortcut view model for a favourite sends the launcher's
 * install-shortcut broadcast. A place gets a route shortcut named after it, with its kind's icon;
 * a stop gets a timetable shortcut named after the stop. The region service reaches a local
 * backend server through Endpoints.setServerOverride. The tracker and error listener record into
 * lists, and broadcasts are read from the shadow application.
 */
package com.ixtevik.android.tripplanner.favorites

import android.content.Context
import android.content.Intent
import android.os.Looper
import backend.BackendServer
import com.elrilin.android.common.model.Location
import com.elrilin.android.common.model.ScheduledStop
import com.elrilin.android.tripkit.RegionService
import com.google.gson.Gson
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.favorites.model.ImmutableFavorite
import com.ixtevik.android.tripplanner.shortcut.FavoriteShortcutViewModel
import com.ixtevik.android.tripplanner.shortcut.ShortcutHelperImpl
import elrilin.tripgo.errors.ErrorListener
import elrilin.tripgo.onboarding2.AnalyticsEvent
import elrilin.tripgo.onboarding2.EventTracker
import elrilin.tripkit.storage2.Endpoints
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavouriteShortcutTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun aPlaceGetsARouteShortcutWithItsKindsIconAndAStopATimetableShortcut() {
        val server = BackendServer.start(0)
        // The override is global, so the finally block resets it and closes the server even when
        // an assertion fails.
        Endpoints.setServerOverride(server::url)
        try {
            val prefs = context.getSharedPreferences("shortcuts", Context.MODE_PRIVATE)
            val tracked = ArrayList<AnalyticsEvent>()
            val errors = ArrayList<Throwable>()
            val shortcut = FavoriteShortcutViewModel(context, RegionService(OkHttpClient(), Gson()), ShortcutHelperImpl(context, prefs),
                    object : ErrorListener {
                        override fun onError(error: Throwable) { errors.add(error) }
                        override fun onFatalError(error: Throwable) { errors.add(error) }
                    },
                    object : EventTracker {
                        override fun track(event: AnalyticsEvent) { tracked.add(event) }
                        override fun isEnabled() = true
                    })

            // The place's shortcut is checked right after launch with no waiting, so its broadcast
            // is sent within launch; only the stop's shortcut is awaited below.
            shortcut.bind(ImmutableFavorite.builder().setLocation(Location(-33.77, 151.08).apply { name = "Home sweet home" }).setType(2).setOrder(0).build())
            shortcut.launch()
            // Broadcasts accumulate on the shadow application, so the newest install is the last
            // one.
            val home = installed().last()
            assertEquals("To Home sweet home", home.getStringExtra(Intent.EXTRA_SHORTCUT_NAME))
            val homeIcon = home.getParcelableExtra<Intent.ShortcutIconResource>(Intent.EXTRA_SHORTCUT_ICON_RESOURCE)!!
            assertEquals(context.resources.getResourceName(R.drawable.favorite_shortcut_home), homeIcon.resourceName)
            val route = home.getParcelableExtra<Intent>(Intent.EXTRA_SHORTCUT_INTENT)!!.data.toString()
            assertTrue(route, route.startsWith("tripgo://go?"))
            // A new helper over the same preferences reports the shortcut as added, so that flag
            // lives in the shortcuts preferences rather than in the helper instance.
            assertTrue(ShortcutHelperImpl(context, prefs).observeShortcutAdded().toBlocking().first())

            val stop = ScheduledStop(Location(-33.7730, 151.0825)).apply { name = "Epping Station"; code = "2121" }
            shortcut.bind(ImmutableFavorite.builder().setStop(stop).setType(1).setOrder(1).build())
            shortcut.launch()
            var waited = 0
            // Waits for the second install, stopping early on any reported error so that the next
            // assertion shows it; at most 100 passes of 50 ms.
            while (installed().size < 2 && errors.isEmpty() && waited++ < 100) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            assertEquals(emptyList<Throwable>(), errors)
            val timetable = installed().last()
            assertEquals("Epping Station", timetable.getStringExtra(Intent.EXTRA_SHORTCUT_NAME))
            val stopIcon = timetable.getParcelableExtra<Intent.ShortcutIconResource>(Intent.EXTRA_SHORTCUT_ICON_RESOURCE)!!
            assertEquals(context.resources.getResourceName(R.drawable.favorite_shortcut_stop), stopIcon.resourceName)
            val uri = timetable.getParcelableExtra<Intent>(Intent.EXTRA_SHORTCUT_INTENT)!!.data.toString()
            assertTrue(uri, uri.startsWith("tripgo://" + context.getString(R.string.APP_URI_TIMETABLE)))
            // Two launches, two tracked events.
            assertEquals(2, tracked.size)
        } finally {
            Endpoints.setServerOverride(null)
            server.close()
        }
    }

    /**
     * Keeps only install-shortcut broadcasts, in the order they were sent.
     */
    private fun installed() = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents
            .filter { it.action == "com.android.launcher.action.INSTALL_SHORTCUT" }
}
