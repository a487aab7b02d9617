/*
 * Drives the path from MainActivity's timetables tab to StationMapActivity against a local
 * BackendServer, set through the DeveloperPreferences2 serverOverride key. The tab's list is
 * awaited until it shows three stops, then laid out by hand so its rows exist. Each row's last
 * TextView is taken as its map button, and only the Parramatta row's button may be visible.
 * Clicking it starts StationMapActivity, which is built from that intent and whose PDFView must
 * report one page. The await helper advances the looper clock and sleeps in turns because the list
 * and the PDF finish asynchronously.
 */
package com.ixtevik.android.tripplanner.optustimetables

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.github.barteksc.pdfviewer.PDFView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.main.MainActivity
import com.ixtevik.android.tripplanner.timetables.TimetablesFragment
import org.junit.Assert.assertEquals
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The station map as the timetables tab opens it: a station's map button shows its PDF. */
@RunWith(RobolectricTestRunner::class)
class StationMapScreenTest {

    @Test
    fun aStationsMapButtonInTheTimetablesTabShowsItsPdf() {
        // use closes the server when the block ends, also when an assertion fails.
        BackendServer.start(0).use { server ->
            val app = RuntimeEnvironment.getApplication()
            // commit() stores the override before MainActivity is created and reads its settings.
            app.getSharedPreferences("DeveloperPreferences2", Context.MODE_PRIVATE).edit().putString("serverOverride", server.url()).commit()
            // checkActivities(true) makes starting an activity not declared in the manifest throw,
            // so the map button's intent must name a registered screen.
            shadowOf(app).checkActivities(true)
            val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
            // Setting the selected item navigates as a tap would; idle() then runs the fragment
            // change.
            main.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = R.id.timetablesFragment
            shadowOf(Looper.getMainLooper()).idle()
            // The tab is the primary navigation fragment inside the fragment in contentLayout, so
            // it is reached through that fragment's child manager.
            val tab = main.supportFragmentManager.findFragmentById(R.id.contentLayout)!!.childFragmentManager.primaryNavigationFragment as TimetablesFragment
            // singleOrNull keeps waiting while no RecyclerView, or more than one, is found, and
            // takeIf keeps waiting until the adapter holds three stops.
            val list = await { tab.requireView().findViewsOf<RecyclerView>().singleOrNull()?.takeIf { it.adapter!!.itemCount == 3 } }!!
            // Measuring and laying out at 480 by 1600 gives the list bound child rows, which
            // getChildAt below relies on.
            list.measure(0, 0); list.layout(0, 0, 480, 1600)

            // Views are listed depth-first, so last() takes the final TextView in each row.
            val buttons = (0 until list.childCount).map { list.getChildAt(it).findViewsOf<TextView>().last() }
            // The child index is used as the stop's index in the view model, which holds while the
            // first row shown is position 0.
            assertEquals("only the station has a map", listOf(OptusStop.Parramatta.stopCode),
                buttons.withIndex().filter { it.value.visibility == View.VISIBLE }.map { tab.viewModel.stops.get()!![it.index].stop.code })
            buttons.single { it.visibility == View.VISIBLE }.performClick()
            val opened = shadowOf(main).nextStartedActivity
            assertEquals(StationMapActivity::class.java.name, opened.component!!.className)

            val pdf = Robolectric.buildActivity(StationMapActivity::class.java, opened).setup().get().findViewById<PDFView>(R.id.pdfView)!!
            // pageCount is 0 until the PDF has loaded, so takeIf turns that into null and the wait
            // goes on.
            assertEquals("the station's one-page map is shown", 1, await { pdf.pageCount.takeIf { it > 0 } })
        }
    }

    /** Runs the main looper's tasks and frames until the value is there (at most 10 s). */
    private fun <T> await(value: () -> T?): T? {
        // 500 rounds of 20 ms of looper time plus 20 ms of real sleep: the looper runs posted
        // frames and delayed tasks, the sleep gives other threads time; the final read returns
        // null on timeout.
        repeat(500) { value()?.let { return it }; shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) }
        return value()
    }

    private inline fun <reified V : View> View.findViewsOf(): List<V> = allViews(this).filterIsInstance<V>()

    /**
     * A view followed by all its descendants, depth-first.
     */
    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { allViews(group.getChildAt(it)) } } ?: emptyList())
}
