/*
 * Opens ViewLocationActivity from the favourites widget's tap intent for a place and checks the
 * name and address shown. It then saves the place through the toolbar's dialog and confirms the
 * save by reading back the rows the widget's factory renders. Finally the directions button must
 * start TripResultActivity with a Query that ends at the place. A backend server is started with
 * the test instance and closed after each test.
 */
package com.ixtevik.android.tripplanner.locationdetails

import com.ixtevik.android.tripplanner.map.startBackendForTheApp
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.elrilin.android.common.model.Location
import com.elrilin.android.common.model.Query
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.activity.ViewLocationActivity
import com.ixtevik.android.tripplanner.tripresult.TripResultActivity
import com.ixtevik.android.tripplanner.widget.FavoriteIntents
import com.ixtevik.android.tripplanner.widget.FavoriteRemoteViewsFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A place's details as a tap on it opens them: its name and address are shown, it is saved as a
 * favourite, and directions open the trip results to it.
 */
@RunWith(RobolectricTestRunner::class)
class PlaceDetailsTest {
    /**
     * It starts at construction, so every test instance gets its own server with the app pointed
     * at it.
     */
    private val server = startBackendForTheApp()
    private val app: Context = RuntimeEnvironment.getApplication()

    @After
    fun stopBackend() = server.close()

    /**
     * This reads the rows as the launcher would: it reloads the data, inflates each RemoteViews
     * into a throwaway FrameLayout, and takes the secondary text, which is compared with the
     * address below.
     */
    private fun savedRows(): List<String> {
        val widget = FavoriteRemoteViewsFactory(app)
        widget.onDataSetChanged()
        return (0 until widget.count).map {
            widget.getViewAt(it).apply(app, FrameLayout(app)).findViewById<TextView>(R.id.secondary)!!.text.toString()
        }
    }

    @Test
    fun aPlaceIsShownSavedAsAFavouriteAndRoutedTo() {
        val place = Location(-33.8568, 151.2153).apply { name = "Opera House"; address = "Bennelong Point, Sydney" }
        // The tap intent wraps the map intent, and its component must already be
        // ViewLocationActivity.
        val intent = FavoriteIntents.createTapIntent(app, FavoriteIntents.createMapIntent(place))
        assertEquals(ViewLocationActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(ViewLocationActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Opera House", screen.findViewById<TextView>(R.id.locationName)!!.text.toString())
        assertEquals("Bennelong Point, Sydney", screen.findViewById<TextView>(R.id.locationAddress)!!.text.toString())

        screen.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.saveToFavorite, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The title is changed to 'Concert', so the saved row is recognised by its address
        // instead.
        dialog.findViewById<EditText>(R.id.titleEditText)!!.setText("Concert")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var rows = savedRows()
        // The save completes asynchronously. The loop polls up to 100 times, idling the looper and
        // sleeping 50 ms, about five seconds in all, and stops as soon as the address appears.
        for (waited in 0 until 100) {
            if (rows.contains("Bennelong Point, Sydney")) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            rows = savedRows()
        }
        // The rows found go into the failure message, so a failed save shows what was listed.
        assertEquals(rows.toString(), true, rows.contains("Bennelong Point, Sydney"))

        // Only the destination of the started query is checked, to within 1e-6 degrees.
        screen.findViewById<android.view.View>(R.id.navigateFromCurrent)!!.performClick()
        val directions = shadowOf(screen).nextStartedActivity
        assertEquals(TripResultActivity::class.java.name, directions.component!!.className)
        val query = directions.getParcelableExtra<Query>(TripResultActivity.QUERY_KEY)!!
        assertEquals(place.lat, query.toLocation!!.lat, 1e-6)
        assertEquals(place.lon, query.toLocation!!.lon, 1e-6)
    }
}
