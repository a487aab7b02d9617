/*
 * Covers real-time data from three entry points. The first is a timetable built for a Parramatta
 * stop with ViewTimetableActivity.createStopIntent. The second is a run opened from that
 * timetable's first row in ServiceMapPagerActivity, and the third is MainActivity's timetables
 * tab. The tests point the app at a local BackendServer and then wait for what only its delay and
 * alert data produce: "5min late", the alert title "Roadworks on Victoria Rd", and a map marker
 * titled with the service number. Both await and the imported awaitMain poll while running the
 * main looper. openTimetable returns the activity with its list already laid out, so rows can be
 * clicked.
 */
package com.ixtevik.android.tripplanner.realtime

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.BackendServer
import com.elrilin.android.common.model.Location
import com.elrilin.android.common.model.RealtimeAlert
import com.elrilin.android.common.model.ScheduledStop
import com.elrilin.android.tripgo.view.ServicePageView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.activity.ViewAlertsActivity
import com.ixtevik.android.tripplanner.activity.ViewTimetableActivity
import com.ixtevik.android.tripplanner.main.MainActivity
import com.ixtevik.android.tripplanner.map.awaitMain
import com.ixtevik.android.tripplanner.map.click
import com.ixtevik.android.tripplanner.map.mapOf
import com.ixtevik.android.tripplanner.map.mapViewIn
import com.ixtevik.android.tripplanner.map.startBackendForTheApp
import elrilin.tripgo.servicedetails.ServiceMapPagerActivity
import elrilin.tripgo.servicedetails.ServicePagerAdapter
import elrilin.tripgo.servicedetails.TimetablePagerFragment
import org.junit.Assert.assertEquals
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Real-time as the app shows it: a stop's timetable and a run opened from it are refreshed from the
 * region's latest.json (the backend stand-in reports its service's delay and alerts); a departure's
 * alerts open the alerts list.
 */
@RunWith(RobolectricTestRunner::class)
class RealTimeAndAlertsTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Runs the main looper's tasks and frames until the value is there (at most 10 s). */
    private fun <T> await(value: () -> T?): T? {
        // Returns null if the value never appears, so a caller's !! turns a timeout into a
        // failure.
        repeat(500) { value()?.let { return it }; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        return value()
    }

    /** The Parramatta stop's timetable, with the backend stand-in as the server, once its departures are listed. */
    private fun openTimetable(server: BackendServer): Pair<ViewTimetableActivity, RecyclerView> {
        // commit() stores the override before the timetable activity is created.
        app.getSharedPreferences("DeveloperPreferences2", Context.MODE_PRIVATE).edit().putString("serverOverride", server.url()).commit()
        // The stop is built in place with just a code, a name and a position rather than loaded.
        val stop = ScheduledStop(Location(-33.8150, 151.0030)).apply { code = "PARRAMATTA"; name = "Parramatta Interchange" }
        val timetable = Robolectric.buildActivity(ViewTimetableActivity::class.java, ViewTimetableActivity.createStopIntent(app, stop)).setup().get()
        // singleOrNull skips lists that are still empty, and keeps waiting while more than one has
        // items.
        val list = await { allViews(timetable.window.decorView).filterIsInstance<RecyclerView>().singleOrNull { (it.adapter?.itemCount ?: 0) > 0 } }!!
        // Measuring and laying out at 480 by 1600 gives the list bound child rows, which
        // getChildAt relies on.
        list.measure(0, 0); list.layout(0, 0, 480, 1600)
        return timetable to list
    }

    @Test
    fun aRunOpenedFromTheTimetableTakesItsLatestTimesAndShowsItsServicesAlert() {
        BackendServer.start(0).use { server ->
            val (timetable, list) = openTimetable(server)
            // Row 0 is the first departure; its click starts ServiceMapPagerActivity, whose intent
            // is read once the looper has run.
            list.getChildAt(0).performClick()
            shadowOf(Looper.getMainLooper()).idle()

            val pager = Robolectric.buildActivity(ServiceMapPagerActivity::class.java, shadowOf(timetable).nextStartedActivity).setup().get()
            val pages = (pager.supportFragmentManager.findFragmentById(R.id.servicePages) as TimetablePagerFragment)
                .requireView().findViewById<ViewPager>(R.id.pager)!!
            // The wait ends only once the current page's service carries alerts; that service is
            // kept so the header and the marker are checked for the same run.
            val shown = await { (pages.adapter as ServicePagerAdapter).getService(pages.currentItem)?.takeIf { it.hasAlerts() } }!!
            // The shown run's page header takes its vehicle's time.
            awaitMain { allViews(pages).filterIsInstance<ServicePageView>().singleOrNull { it.selectionSubject.value === shown }
                ?.let { page -> allViews(page).any { it is TextView && it.text.startsWith("5min late") } } }
            // The map above the pages shows the run's vehicle, labelled with its service's number.
            val map = mapOf(mapViewIn(pager))
            // The marker must carry the serviceNumber of the same run object selected above.
            awaitMain { map.markers.any { it.title == shown.serviceNumber } }

            // The alerts menu item opens a dialog rather than an activity, so the latest dialog's
            // window is searched.
            shadowOf(pager).clickMenuItem(R.id.alerts)
            val found = ArrayList<View>()
            ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(found, "Roadworks on Victoria Rd", View.FIND_VIEWS_WITH_TEXT)
            // Exactly one match means the alert is listed once.
            assertEquals(1, found.size)
        }
    }

    /** A stop tapped in the timetables tab lists route 997's runs with their real-time lateness. */
    @Test
    fun aStopsTimetableFromTheTimetablesTabShowsItsRunsRealTime() {
        // use closes what startBackendForTheApp returns when the block ends, also when a wait
        // times out.
        startBackendForTheApp().use {
            val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
            main.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = R.id.timetablesFragment
            click(main, "Parramatta")
            // The intent started by the tap on Parramatta is awaited, then built into the
            // timetable.
            val timetable = Robolectric.buildActivity(ViewTimetableActivity::class.java, awaitMain { shadowOf(main).nextStartedActivity }).setup().get()
            // isShown is true only when the view and all its ancestors are visible, so hidden text
            // does not satisfy the wait.
            awaitMain { allViews(timetable.window.decorView).any { it is TextView && it.isShown && it.text.startsWith("5min late") } }
        }
    }

    /** The row shows its service's alert; its alerts label opens the list of them. */
    @Test
    fun aDeparturesAlertsOpenTheAlertsList() {
        BackendServer.start(0).use { server ->
            val (timetable, list) = openTimetable(server)
            val row = list.getChildAt(0)
            val found = ArrayList<View>()
            // Only the first row is searched.
            row.findViewsWithText(found, "Roadworks on Victoria Rd", View.FIND_VIEWS_WITH_TEXT)
            // The parent container must be visible, not just the text view, since a hidden
            // container would hide the alert even with its text VISIBLE.
            assertEquals(View.VISIBLE, (found.single().parent as View).visibility)
            // found is reused: matches are appended after the alert title, so last() is the alerts
            // label.
            row.findViewsWithText(found, app.getString(R.string.alerts), View.FIND_VIEWS_WITH_TEXT)
            found.last().performClick()
            shadowOf(Looper.getMainLooper()).idle()

            // The label's click starts ViewAlertsActivity, which is built from that intent.
            val alerts = Robolectric.buildActivity(ViewAlertsActivity::class.java, shadowOf(timetable).nextStartedActivity).setup().get()
            val shown = allViews(alerts.window.decorView).filterIsInstance<ListView>().single()
            // The adapter's items are read rather than rows, so no layout is needed; the list must
            // hold exactly this one alert.
            assertEquals(listOf("Roadworks on Victoria Rd"), (0 until shown.adapter.count).map { (shown.adapter.getItem(it) as RealtimeAlert).title() })
        }
    }

    /**
     * A view followed by all its descendants, depth-first, used to search whole windows.
     */
    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { allViews(group.getChildAt(it)) } } ?: emptyList())
}
