/*
 * Runs a trip lookup against a local backend server, saves the result, opens the single-trip
 * screen and taps the first segment's location action. It then opens the street-view screen from
 * the launched intent and compares its text with that segment's coordinates. The routing
 * repository uses a real HTTP client pointed at the server's URL, and the screen finds the saved
 * group again by the uuid carried in its intent. The segment list fills later than setup, so the
 * test polls for it. The street-view intent is picked by class name out of all started activities.
 */
package elrilin.streetview

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.elrilin.android.common.util.Gsons
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.analytics.toIntent
import com.ixtevik.android.tripplanner.databinding.TripSegmentItemBinding
import com.ixtevik.android.tripplanner.databinding.TripSegmentsBaseBinding
import com.ixtevik.android.tripplanner.tripresult.SingleTripResultActivity
import com.ixtevik.android.tripplanner.tripresult.TripResultPagerFragment
import elrilin.tripgo.analytics.TripOrigin
import elrilin.tripkit.a2brouting.RoutingModule
import elrilin.tripkit.a2brouting.RoutingRepository
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/**
 * A segment's street view, asked for in the trip's details, opens on the place where the segment
 * starts (the maps stand-in's panorama shows the position it is set to).
 */
@RunWith(RobolectricTestRunner::class)
class StreetViewTest {

    @Test
    fun aSegmentsStreetViewOpensOnItsStartingPlace() {
        val app = RuntimeEnvironment.getApplication()
        // Port 0 lets the server pick a free port; use closes the server when the block ends, even
        // on failure.
        BackendServer.start(0).use { server ->
            val gson = Gsons.createForLowercaseEnum()
            val routing = RoutingRepository(app.resources, gson, RoutingModule().provideRoutingApi(gson, OkHttpClient()))
            // Asks for mode "wa_wal" only, between the two given coordinates, and keeps the first
            // group returned.
            val group = routing.fetchLocations(listOf(server.url()), listOf("wa_wal"), emptyList(), emptyList(),
                mapOf("from" to "(-33.7730,151.0825)", "to" to "(-33.7775,151.0900)")).toBlocking().single().first()
            // The screen loads the group from the repository, so the group is saved and awaited
            // before the activity is built.
            BaseApp.getComponent().tripGroupRepository().saveTripGroup("request", listOf(group)).await()
            val screen = Robolectric.buildActivity(SingleTripResultActivity::class.java,
                TripOrigin.UnknownTripGroupOrigin(group.uuid()).toIntent(app)).setup().get() as FragmentActivity

            val pager = screen.supportFragmentManager.findFragmentById(R.id.tripDetailsPager) as TripResultPagerFragment
            var list: RecyclerView? = null
            // Polls up to 200 times, sleeping 20 ms each round, for about four seconds in all,
            // until the current page's list has rows. Each round idles the main looper so that
            // work posted in the meantime runs.
            for (i in 0 until 200) {
                shadowOf(Looper.getMainLooper()).idle()
                list = pager.currentFragment?.view?.let { DataBindingUtil.getBinding<TripSegmentsBaseBinding>(it) }?.segmentList
                if ((list?.adapter?.itemCount ?: 0) > 0) break
                Thread.sleep(20)
            }
            // The rows are the display trip's segments shown in details, in order; the first row's
            // location line is tapped.
            list!!.measure(0, 0); list.layout(0, 0, 480, 4000)
            // The measure and layout with a tall fixed size are what create view holders; without
            // them, findViewHolderForAdapterPosition would return null.
            val row = DataBindingUtil.getBinding<TripSegmentItemBinding>(list.findViewHolderForAdapterPosition(0)!!.itemView)!!
            assertEquals(View.VISIBLE, row.actionLocation.visibility)
            row.actionLocation.performClick()
            shadowOf(Looper.getMainLooper()).idle()

            // nextStartedActivity removes one intent per call, so the sequence walks the started
            // activities until it reaches the street-view one. It ends on null, and first then
            // throws if no intent matched.
            val intent = generateSequence { shadowOf(screen).nextStartedActivity }
                .first { it.component?.className == StreetViewActivity::class.java.name }
            val streetView = Robolectric.buildActivity(StreetViewActivity::class.java, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            // The expected place is that of the first segment visible in the "in details" context,
            // which is the segment shown in the first row.
            val place = group.displayTrip.segments.first { it.isVisibleInContext("in details") }.location
            val panorama = streetView.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as TextView
            // The first line of the text must be the latitude and longitude at five decimals.
            // Locale.ROOT keeps the decimal separator independent of the default locale.
            assertEquals(String.format(Locale.ROOT, "%.5f, %.5f", place.lat, place.lon), panorama.text.lines().first())
        }
    }
}
