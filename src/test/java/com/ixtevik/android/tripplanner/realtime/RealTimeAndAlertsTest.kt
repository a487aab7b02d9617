package com.ixtevik.android.tripplanner.realtime

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.BackendServer
import com.elrilin.android.common.model.Location
import com.elrilin.android.common.model.RealTimeStatus
import com.elrilin.android.common.model.ScheduledStop
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.activity.ViewTimetableActivity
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
 * Real-time as the app shows it: a run opened from a stop's timetable is refreshed from the
 * region's latest.json (the backend stand-in reports its service's delay and alerts).
 */
@RunWith(RobolectricTestRunner::class)
class RealTimeAndAlertsTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Runs the main looper's tasks and frames until the value is there (at most 10 s). */
    private fun <T> await(value: () -> T?): T? {
        repeat(500) { value()?.let { return it }; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        return value()
    }

    @Test
    fun aRunOpenedFromTheTimetableTakesItsLatestTimesAndShowsItsServicesAlert() {
        BackendServer.start(0).use { server ->
            app.getSharedPreferences("DeveloperPreferences2", Context.MODE_PRIVATE).edit().putString("serverOverride", server.url()).commit()
            val stop = ScheduledStop(Location(-33.8150, 151.0030)).apply { code = "PARRAMATTA"; name = "Parramatta Interchange" }
            val timetable = Robolectric.buildActivity(ViewTimetableActivity::class.java, ViewTimetableActivity.createStopIntent(app, stop)).setup().get()
            val list = await { allViews(timetable.window.decorView).filterIsInstance<RecyclerView>().singleOrNull { (it.adapter?.itemCount ?: 0) > 0 } }!!
            list.measure(0, 0); list.layout(0, 0, 480, 1600)
            list.getChildAt(0).performClick()
            shadowOf(Looper.getMainLooper()).idle()

            val pager = Robolectric.buildActivity(ServiceMapPagerActivity::class.java, shadowOf(timetable).nextStartedActivity).setup().get()
            val pages = (pager.supportFragmentManager.findFragmentById(android.R.id.content) as TimetablePagerFragment)
                .requireView().findViewById<ViewPager>(R.id.pager)!!
            val shown = await { (pages.adapter as ServicePagerAdapter).getService(pages.currentItem)?.takeIf { it.hasAlerts() } }!!
            assertEquals(RealTimeStatus.IS_REAL_TIME, shown.realTimeStatus)
            assertEquals("five minutes late", shown.startTimeInSecs + 300, shown.realtimeStartTimeInSecs)

            shadowOf(pager).clickMenuItem(R.id.alerts)
            val found = ArrayList<View>()
            ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(found, "Roadworks on Victoria Rd", View.FIND_VIEWS_WITH_TEXT)
            assertEquals(1, found.size)
        }
    }

    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { allViews(group.getChildAt(it)) } } ?: emptyList())
}
