/*
 * Routes a trip against a local JsonServer that answers the region's routing request with a canned
 * response. The resulting group is stored, and the component's TripSegmentsViewModel loads it into
 * rows. The bus row's view model is then bound to an inflated trip_segment layout. Each text in
 * the common part is compared with a value formatted from the segment itself, so the test follows
 * the data from routing, through storage, to the view.
 */
package com.ixtevik.android.tripplanner.trip.details.factory

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.elrilin.android.common.util.Gsons
import com.elrilin.android.common.util.JulianDay
import com.elrilin.android.common.util.TimeFormatter
import com.ixtevik.android.tripplanner.BR
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.databinding.TripSegmentItemBaseBinding
import elrilin.tripkit.JsonServer
import elrilin.tripkit.a2brouting.RoutingModule
import elrilin.tripkit.a2brouting.RoutingRepository
import elrilin.tripkit.a2brouting.RoutingRepositoryTest
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A routed trip's bus segment, as the details list inflates its row (trip_segment and its common part). */
@RunWith(RobolectricTestRunner::class)
class TripSegmentRowTest {
    @Test
    fun aRoutedSegmentsRowShowsItsTimesLineAndDuration() {
        val component = BaseApp.getComponent()
        // The server must stay up until the routing call returns; the finally block closes it even
        // when an assertion fails.
        val server = JsonServer().answer("/region/routing.json", RoutingRepositoryTest.routingJson())
        try {
            val gson = Gsons.createForLowercaseEnum()
            val group = RoutingRepository(RuntimeEnvironment.getApplication().resources, gson,
                RoutingModule().provideRoutingApi(gson, OkHttpClient()))
                .fetchLocations(listOf(server.url() + "region/"), listOf("pt_pub"), emptyList(), emptyList(), emptyMap())
                .toBlocking().single().first()
            // The view model reads the group back from the repository by its UUID, so the group is
            // saved first and the save is awaited.
            component.tripGroupRepository().saveTripGroup("request", listOf(group)).await()
            val viewModel = component.tripSegmentsViewModel()
            viewModel.loadTripGroup(group.uuid(), null)
            // Loading runs off the main thread. Each pass idles the main looper so posted results
            // can land, for at most 200 × 20 ms, about four seconds. The loop does not fail by
            // itself when time runs out.
            for (i in 0 until 200) {
                shadowOf(Looper.getMainLooper()).idle()
                if (viewModel.segments.get()!!.isNotEmpty()) break
                Thread.sleep(20)
            }
            // Exactly one row must carry service 370, or single throws.
            val row = viewModel.segments.get()!!.map { it as SegmentDetailsViewModel }
                .single { it.segment.serviceNumber == "370" }
            val segment = row.segment

            val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
            val item = DataBindingUtil.inflate<TripSegmentItemBaseBinding>(LayoutInflater.from(context),
                R.layout.trip_segment, FrameLayout(context), false)
            // executePendingBindings applies the bindings at once; without it the texts would not
            // yet be set when they are read.
            item.setVariable(BR.viewModel, row)
            item.executePendingBindings()
            val common = item.segmentCommon

            assertEquals("370", common.lineText.text.toString())
            // The expected departure is the segment's start converted to milliseconds and
            // formatted in the time zone of its origin.
            assertEquals(TimeFormatter.formatTime(context, segment.startTimeInSecs * 1000, segment.from.timeZone),
                common.departureText.text.toString())
            assertEquals(View.VISIBLE, common.badgeRow.visibility)
            // The duration is end minus start in seconds; a ride whose times are 1500 seconds
            // apart is formatted from 1500.
            assertEquals(JulianDay.formatDuration((segment.endTimeInSecs - segment.startTimeInSecs).toInt()),
                common.durationText.text.toString())
            assertEquals("Take 370 to Coogee", common.subtitleText.text.toString())
        } finally {
            server.close()
        }
    }
}
