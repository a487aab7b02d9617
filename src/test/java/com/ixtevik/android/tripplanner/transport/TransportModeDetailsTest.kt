/*
 * Drives the transport modes flow against a backend started for the app, after an account is
 * signed up before each test. Geocoding is replaced by HomeTabTest's EmptyGeocoder shadow. The
 * test opens the selector for Sydney, taps the details of mode ps_tax, opens the provider's
 * sign-in form from the details header and submits it with no user name. It then picks a walking
 * speed on the details screen and plans a trip, checking that the next routing request carries it.
 * Loads complete asynchronously, so each step waits with waitFor before the next reads the screen.
 */
package com.ixtevik.android.tripplanner.transport

import com.ixtevik.android.tripplanner.map.startBackendForTheApp
import com.ixtevik.android.tripplanner.map.click
import com.ixtevik.android.tripplanner.map.HomeTabTest
import com.ixtevik.android.tripplanner.map.awaitMain
import com.ixtevik.android.tripplanner.map.planOnTheHomeTab
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.tripresult.TripResultActivity
import com.google.android.gms.maps.model.LatLng
import android.widget.Spinner
import org.robolectric.annotation.Config
import android.content.Context
import android.view.View
import com.elrilin.android.common.model.Region
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.activity.CustomBookingActivity
import com.ixtevik.android.tripplanner.activity.TransportModeDetailsActivity
import elrilin.tripkit.account.data.AccountDataModule
import okhttp3.OkHttpClient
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * A mode's details as the transport modes screen opens them, against the backend stand-in: the
 * mode's provider is shown, and a tap on it opens the provider's sign-in form in the app, which
 * refuses an empty user name; the walking speed picked there is planned with.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [HomeTabTest.EmptyGeocoder::class])
class TransportModeDetailsTest {
    private val server = startBackendForTheApp()
    private val app: Context = RuntimeEnvironment.getApplication()

    @Before
    fun signUp() {
        // The sign-up blocks until the backend answers, so every test begins with an existing
        // account.
        val accounts = AccountDataModule()
        accounts.provideAccountRepository(OkHttpClient(), accounts.provideAccountPreferences(app))
            .signUp("jo@example.com", "secret").toBlocking().single()
    }

    @After
    fun stopBackend() = server.close()

    /**
     * Each round idles the main looper before checking, for up to 200 rounds with 25 ms sleeps
     * (about 5 s); after that it throws an AssertionError saying timed out.
     */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 200) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /**
     * findViewsWithText collects every view under root whose text contains the given text,
     * ignoring case.
     */
    private fun found(root: View, text: String) = ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }

    @Test
    fun aModesDetailsShowItsProviderWhoseSignInFormOpens() {
        // first() takes the first region list emitted; the first { } then throws if Sydney is
        // absent.
        val sydney = BaseApp.getComponent().regionService().getRegionsAsync().toBlocking().first()
            .first { it.name == "AU_NSW_Sydney" }
        val selector = Robolectric.buildActivity(TransportModeSelectorActivity::class.java,
            TransportModeSelectorActivity.newIntent(app, sydney)).setup().get()
        waitFor { selector.viewModel.items.isNotEmpty() }
        selector.viewModel.items.first { it.modeId.get() == "ps_tax" }.detailsTrigger.notifyTap()
        // peekNextStartedActivity leaves the intent in place, so nextStartedActivity below can
        // still consume it.
        waitFor { shadowOf(selector).peekNextStartedActivity() != null }
        val intent = shadowOf(selector).nextStartedActivity
        assertEquals(TransportModeDetailsActivity::class.java.name, intent.component!!.className)
        assertEquals("ps_tax", intent.getStringExtra("modeId"))
        assertEquals("AU_NSW_Sydney", intent.getParcelableExtra<Region>("region")!!.name)

        val details = Robolectric.buildActivity(TransportModeDetailsActivity::class.java, intent).setup().get()
        val root = details.window.decorView
        waitFor { found(root, "City Taxis").isNotEmpty() }

        // The provider's own row opens its site; the header around it starts the sign-in.
        val tappable = generateSequence(found(root, "City Taxis").first()) { it.parent as? View }
            .filter { it.hasOnClickListeners() }
        tappable.elementAt(1).performClick()
        waitFor { shadowOf(details).peekNextStartedActivity() != null }
        val signIn = shadowOf(details).nextStartedActivity
        assertEquals(CustomBookingActivity::class.java.name, signIn.component!!.className)
        val form = Robolectric.buildActivity(CustomBookingActivity::class.java, signIn).setup().get()
        waitFor { found(form.window.decorView, "User name").isNotEmpty() }

        // Without a user name the sign-in is refused: the form shows why and stays open.
        click(form, "Sign in")
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("A user name is needed", ShadowToast.getTextOfLatestToast())
        assertFalse(form.isFinishing)

        // The walking speed picked on the details goes into the next trip planned.
        details.findViewById<Spinner>(R.id.walkingSpeedSpinner)!!.setSelection(2)
        ShadowLooper.idleMainLooper()
        // Building TripResultActivity from the planned intent sends a routing request; awaitMain
        // waits until the server has recorded it.
        Robolectric.buildActivity(TripResultActivity::class.java, planOnTheHomeTab(LatLng(-33.7730, 151.0825), LatLng(-33.7775, 151.1240))).setup()
        // lastRouting maps each query parameter to its values; single() fails unless exactly one
        // ws value was sent.
        assertEquals("2", awaitMain { server.lastRouting?.get("ws")?.single() })
    }
}
