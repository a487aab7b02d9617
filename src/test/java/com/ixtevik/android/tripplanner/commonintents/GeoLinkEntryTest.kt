package com.ixtevik.android.tripplanner.commonintents

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import backend.BackendServer
import com.ixtevik.android.tripplanner.main.MainActivity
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

/** A geo: link as the system hands it to the app: the manifest's resolver, injected by the app's component. */
@RunWith(RobolectricTestRunner::class)
class GeoLinkEntryTest {
    private lateinit var server: BackendServer
    private val app: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        app.getSharedPreferences("DeveloperPreferences2", Context.MODE_PRIVATE)
            .edit().putString("serverOverride", server.url()).commit()
    }

    @After
    fun tearDown() {
        if (::server.isInitialized) server.close()
    }

    @Test
    fun aGeoLinkStoresTheDestinationAndOpensTheMainScreen() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("geo:-33.8688,151.2093"))
        assertEquals(CommonIntentsResolverActivity::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(CommonIntentsResolverActivity::class.java, link).setup().get()
        val end = System.currentTimeMillis() + 20_000
        var next: Intent? = null
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(activity).peekNextStartedActivity()
            if (next == null) Thread.sleep(50)
        }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue((activity as Activity).isFinishing)
        val stored = app.getSharedPreferences("RoutingLocationPrefs", Context.MODE_PRIVATE).getString("destination", null)
        assertTrue(stored, stored!!.contains("-33.8688") && stored.contains("151.2093"))
    }
}
