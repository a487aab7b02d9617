/*
 * Builds the favourites widget's rows from its real RemoteViews factory, hosts them in the
 * widget's ListView, and clicks parts of each row to check which activity starts and with which
 * extra. The factory comes from the service that Robolectric sets up. Two favourites are saved
 * through the factory's store before onDataSetChanged reloads the rows. The rows are inflated with
 * RemoteViews.apply, handed to the list through a plain adapter, and laid out. Each tap then idles
 * the main looper and takes the next started activity from the application's shadow.
 */
package com.ixtevik.android.tripplanner.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.RemoteViews
import android.widget.TextView
import com.elrilin.android.common.model.Location
import com.elrilin.android.common.model.Query
import com.elrilin.android.common.model.ScheduledStop
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.activity.ViewLocationActivity
import com.ixtevik.android.tripplanner.activity.ViewTimetableActivity
import com.ixtevik.android.tripplanner.tripresult.TripResultActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The favourites widget as a launcher shows it: the provider's list of rows from the widget's
 * service, and a tap on a row sent back to the provider through its template.
 */
@RunWith(RobolectricTestRunner::class)
class FavouritesWidgetTest {
    /**
     * This one application serves the widget manager, row inflation and the record of started
     * activities.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theStoredFavouritesAreListedAndATapOpensTheStopsTimetableThePlaceOrItsRoutes() {
        val factory = Robolectric.setupService(FavoriteRemoteViewsService::class.java).onGetViewFactory(Intent()) as FavoriteRemoteViewsFactory
        val place = Location(-33.8688, 151.2093).apply { name = "Office"; address = "1 Macquarie St, Sydney" }
        val stop = ScheduledStop(Location(-33.7727, 151.0822)).apply { name = "Epping Station"; code = "EPPING_STATION" }
        // toBlocking().single() waits for each save to finish, so the reload below sees both
        // favourites.
        factory.favoritesStore.createFavoriteFromLocation(place).toBlocking().single()
        factory.favoritesStore.createFavoriteFromStop(stop).toBlocking().single()

        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // createWidget returns a widget id and getViewFor returns that widget's inflated layout,
        // whose list receives the rows.
        val list = widgets.getViewFor(widgets.createWidget(FavouriteListWidgetProvider::class.java, R.layout.widget_favorites))
            .findViewById<ListView>(R.id.list)!!
        // The factory reloads from the store here, and count and getViewAt are read only after
        // this call.
        factory.onDataSetChanged()
        val rows = (0 until factory.count).map { rowOf(factory.getViewAt(it), list) }
        // The rows are already inflated, so the adapter hands them back as they are and ignores
        // convertView.
        list.adapter = object : BaseAdapter() {
            override fun getCount() = rows.size
            override fun getItem(position: Int) = rows[position]
            override fun getItemId(position: Int) = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup?) = rows[position]
        }
        list.measure(0, 0); list.layout(0, 0, 480, 800)
        // Each row's primary and secondary texts are collected so rows can be found by their
        // content instead of by their position.
        val texts = rows.map { row -> listOf(R.id.primary, R.id.secondary).map { row.findViewById<TextView>(it)!!.text.toString() } }
        assertEquals("the seeded home and work, the place and the stop", 4, rows.size)
        // The place row is the one whose second line is its address, and the stop row is the one
        // whose first line is the stop's name.
        val placeRow = rows[texts.indexOfFirst { it[1] == place.address }]
        val stopRow = rows[texts.indexOfFirst { it[0] == "Epping Station" }]

        // The same map area opens a timetable for a stop but opens location details for a place.
        val timetable = tap(stopRow, R.id.container_map)
        assertEquals(ViewTimetableActivity::class.java.name, timetable.component!!.className)
        assertEquals("EPPING_STATION", timetable.getParcelableExtra<ScheduledStop>("stop")!!.code)
        val details = tap(placeRow, R.id.container_map)
        assertEquals(ViewLocationActivity::class.java.name, details.component!!.className)
        assertEquals("Office", details.getParcelableExtra<Location>("location")!!.name)
        // The direction area opens trip results with the place set as the query's destination.
        val routes = tap(placeRow, R.id.direction_wrapper)
        assertEquals(TripResultActivity::class.java.name, routes.component!!.className)
        assertEquals("Office", routes.getParcelableExtra<Query>(TripResultActivity.QUERY_KEY)!!.toLocation.name)
    }

    /** A row as the list's adapter gets it from the service: flagged as a collection's item. */
    private fun rowOf(views: RemoteViews, list: ListView): View {
        // The flag is set before apply, so the inflated row already carries it.
        RemoteViews::class.java.getDeclaredMethod("addFlags", Int::class.java).invoke(views, 2)
        return views.apply(app, list)
    }

    private fun tap(row: View, id: Int): Intent {
        row.findViewById<View>(id)!!.performClick()
        // Idling lets any work posted by the click run before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes the launch it returns, so each tap reads only its own
        // intent.
        return shadowOf(app).nextStartedActivity
    }
}
