/*
 * Runs the onboarding end to end under Robolectric against a BackendServer. LaunchActivity is
 * built first, and the intent it starts is used to build OnboardingActivity, whose pages the test
 * walks with the Next button. On each page it acts through the real views, then waits until the
 * choice shows up where the app stores it: the favorites table of tripgo.db, the mode inclusion
 * preferences or the app preferences. Small helpers poll the main looper, click the shown Next
 * button, find a page's fragment and search the view tree for a view of a given type.
 */
package com.ixtevik.android.tripplanner.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.elrilin.android.common.model.Location
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.launch.LaunchActivity
import com.ixtevik.android.tripplanner.optusaccess.AccessActivity
import com.ixtevik.android.tripplanner.search.SearchLocationActivity
import elrilin.tripgo.data.prefs.OnboardingFinishedFactory
import elrilin.tripgo.data.prefs.OnboardingPrefsProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The onboarding as a first start opens it, against the backend stand-in: the home picked on its
 * page, a transport mode tapped and a priority slid are stored, and Next on the last page opens
 * the access code screen, the way to the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Polls up to 200 times, each round running 20 ms of main looper time and sleeping 50 ms for
     * background threads, so about 200 × 50 ms = 10 s of sleeping before it fails with failure.
     */
    private fun awaitUntil(failure: String, condition: () -> Boolean) {
        for (i in 1..200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError(failure)
    }

    private fun Activity.next() {
        val buttons = ArrayList<View>()
        // findViewsWithText matches text as well as content descriptions, ignoring case; first
        // fails when none of the matches is shown.
        window.decorView.findViewsWithText(buttons, "Next", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        buttons.first { it.isShown }.performClick()
        // Half a second of looper time lets the page change settle before the next step reads the
        // new page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /**
     * single fails unless exactly one fragment of type T is attached to the activity.
     */
    private inline fun <reified T> Activity.page(): T =
        (this as OnboardingActivity).supportFragmentManager.fragments.filterIsInstance<T>().single()

    /**
     * Depth first, answering the first match in child order; the view itself is checked before its
     * children.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /** The address of the home favourite (type 2) in the app's database. */
    private fun storedHome(): String? =
        SQLiteDatabase.openDatabase(app.getDatabasePath("tripgo.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT address FROM favorites WHERE type = ?", arrayOf("2")).use { if (it.moveToFirst()) it.getString(0) else null }
        }

    @Test
    fun thePagesStoreTheHomeAModeAndAPriorityAndTheLastOpensTheCodeScreen() {
        // use closes the server when the block ends, even when an assertion fails.
        BackendServer.start(0).use { server ->
            app.getSharedPreferences("DeveloperPreferences2", Context.MODE_PRIVATE).edit()
                .putString("serverOverride", server.url()).commit()
            val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
            // Takes the intent the launch screen started, so the onboarding opens the way the
            // launch asked for it.
            val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java,
                shadowOf(launch).nextStartedActivity).setup().get()
            onboarding.next()

            // Home: the search screen's pick is saved as the home favourite.
            val homeAndWork = onboarding.page<HomeAndWorkFragment>().view as ViewGroup
            // The home entry is the first child of the first child of the page's root view, so a
            // layout change moves it.
            val home = (homeAndWork.getChildAt(0) as ViewGroup).getChildAt(0)
            home.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val search = shadowOf(onboarding).nextStartedActivity
            assertEquals(SearchLocationActivity::class.java.name, search.component!!.className)
            // Hands back the search screen's result as if a location at -33.87, 151.2 with that
            // address was picked; the favorite is written later, hence the polling.
            shadowOf(onboarding).receiveResult(search, Activity.RESULT_OK,
                Intent().putExtra("selectedLocation", Location(-33.87, 151.2).apply { address = "1 Home St" }))
            awaitUntil("the home was not stored") { storedHome() == "1 Home St" }
            onboarding.next()

            // Modes: the region's modes from the backend; a tap flips the stored inclusion.
            val modes = find(onboarding.page<TransportModesFragment>().view!!, RecyclerView::class.java)!!
            // The list fills only after the region's modes arrive from the server; more than two
            // children means the third row, index 2, exists.
            awaitUntil("no modes were listed") { modes.childCount > 2 }
            val tapped = modes.getChildAt(2)
            assertEquals("Taxi", find(tapped, TextView::class.java)!!.text)
            val included = app.getSharedPreferences("IsModeIncludedInTripsPrefs", Context.MODE_PRIVATE)
            // A copy of the contents before the tap; any change afterwards counts as the tap being
            // stored, whichever key or value it writes.
            val before = HashMap(included.all)
            tapped.performClick()
            awaitUntil("the mode's inclusion was not stored") { included.all != before }
            onboarding.next()

            // Priorities: the first slider is the money priority.
            find(onboarding.page<PrioritiesFragment>().view!!, SeekBar::class.java)!!.progress = 17
            awaitUntil("the priority was not stored") {
                // -1 is the default answered while nothing is stored under the key named by
                // pref_budget.
                app.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getInt(app.getString(R.string.pref_budget), -1) == 17
            }
            onboarding.next()

            // The onboarding finishes after the last Next, and only then is its started activity
            // read.
            awaitUntil("the code screen did not open") { onboarding.isFinishing }
            assertEquals(AccessActivity::class.java.name, shadowOf(onboarding).nextStartedActivity.component!!.className)
            // The finish is stored on a background thread.
            awaitUntil("the finish was not stored") {
                // Each round builds the repository over the onboarding preferences anew and
                // repeats until the first value it observes is true.
                OnboardingFinishedFactory().createOnboardingFinishedRepository(OnboardingPrefsProvider().getOnboardingPrefs(app))
                    .observeHomeSelection().toBlocking().first()
            }
        }
    }
}
