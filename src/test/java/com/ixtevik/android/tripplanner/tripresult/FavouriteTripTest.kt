package com.ixtevik.android.tripplanner.tripresult

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.BackendServer
import com.elrilin.android.common.model.Location
import com.elrilin.android.common.model.Query
import com.elrilin.android.common.model.TimeTag
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixtevik.android.tripplanner.BaseApp
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.analytics.toIntent
import com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteItemViewModel
import com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteListItem.FavoriteTripItem
import com.ixtevik.android.tripplanner.main.MainActivity
import elrilin.tripgo.analytics.TripRequest
import elrilin.tripgo.waypoint.toWaypoints
import elrilin.tripkit.routing.TripGroup
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A trip made a favourite on its own screen, opened again from the favourites tab: the backend
 * stand-in routes its waypoints again and the trip's screen shows the segments.
 */
@RunWith(RobolectricTestRunner::class)
class FavouriteTripTest {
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
    fun aFavouriteTripTappedInTheFavouritesTabShowsItsSegments() {
        // The planner's results from A to B on foot (routed at any hour); the first is opened and
        // made a favourite on its own screen.
        val query = Query().apply {
            fromLocation = Location(-33.7730, 151.0825)
            toLocation = Location(-33.7775, 151.1240)
            region = BaseApp.getComponent().regionService().getRegionByLocation(-33.7730, 151.0825).toBlocking().single()
            timeTag = TimeTag.createForLeaveAfter(System.currentTimeMillis() / 1000 + 3600)
            transportModeIds.add("wa_wal")
        }
        val results = Robolectric.buildActivity(TripResultActivity::class.java,
            TripRequest.ManualA2bTripRequest(query, 0).toIntent(app)).setup().get()
        val list = results.findViewById<ListView>(R.id.routesView)!!
        awaitUntil { list.adapter.count > 0 }
        list.adapter.getView(0, null, list).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val tripScreen = Robolectric.buildActivity(SingleTripResultActivity::class.java,
            shadowOf(results).nextStartedActivity).setup().get()
        val map = (tripScreen as FragmentActivity).supportFragmentManager.findFragmentById(R.id.tripDetailsMap) as SingleResultMapFragment
        awaitUntil { runCatching { map.trip }.isSuccess }
        val favourite = map.trip
        shadowOf(tripScreen).clickMenuItem(R.id.addFavorite)

        // The favourites tab lists it; a tap opens the trip's screen for that favourite.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = R.id.favouritesFragment
        var tripRow: View? = null
        awaitUntil {
            val favourites = listIn(main.findViewById(R.id.contentLayout)!!) ?: return@awaitUntil false
            val rows = favourites.adapter as? BindingRecyclerViewAdapter<*> ?: return@awaitUntil false
            tripRow = (0 until rows.itemCount).firstOrNull {
                ((rows.getAdapterItem(it) as FavoriteItemViewModel).item.get() as? FavoriteTripItem)?.favoriteTrip?.uuid == favourite.uuid()
            }?.let { favourites.findViewHolderForAdapterPosition(it)?.itemView }
            tripRow != null
        }
        // The row's content view carries the tap.
        (tripRow as ViewGroup).getChildAt(0).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SingleTripResultActivity::class.java.name, intent.component!!.className)

        // The trip is routed again through its waypoints; its one page lists its segments.
        val screen = Robolectric.buildActivity(SingleTripResultActivity::class.java, intent).setup().get()
        val pager = screen.findViewById<ViewPager>(R.id.pager)!!
        awaitUntil { pager.adapter?.count == 1 }
        val shown = ((pager.adapter!!.javaClass.getMethod("getSegments").invoke(pager.adapter) as List<*>)[0] as TripGroup).displayTrip!!
        assertEquals(favourite.toWaypoints(), shown.toWaypoints())
        awaitUntil { (listIn(pager)?.adapter?.itemCount ?: 0) > 0 }
        assertEquals(shown.segments.count { it.isVisibleInContext("in details") }, listIn(pager)!!.adapter!!.itemCount)
    }

    private fun listIn(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { listIn(view.getChildAt(it)) }
        else -> null
    }

    /** Routing and storage run on background threads; the main looper hands their results on. */
    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("the screen did not get there in time")
    }
}
