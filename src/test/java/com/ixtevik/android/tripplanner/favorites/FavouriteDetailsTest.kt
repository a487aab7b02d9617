/*
 * Opens the favourite screen for a work favourite and adds a bicycle through the add-vehicle
 * screen, whose result is fed back. It then sets a start time with the time picker, marks one more
 * work day and saves. Reopening checks the vehicle, the time and the day. Views are found by
 * walking the decor view by type, text or hint, and waits poll the main looper because saving and
 * loading run in the background.
 */
package com.ixtevik.android.tripplanner.favorites

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.elrilin.android.common.model.Location
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.favorites.model.ImmutableFavorite
import com.ixtevik.android.tripplanner.privatevehicles.AddVehicleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The work favourite's details as the favourites tab opens them: a private vehicle added there and
 * the work hours and days set there are stored and shown again.
 */
@RunWith(RobolectricTestRunner::class)
class FavouriteDetailsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val work = ImmutableFavorite.builder().setOrder(0).setType(3)
        .setLocation(Location(-33.8688, 151.2093).apply { address = "1 Martin Pl, Sydney" }).build()

    /**
     * Collects every view of the given type in the tree, depth first, each parent before its
     * children.
     */
    private fun <T : View> views(view: View, type: Class<T>): List<T> =
        (if (type.isInstance(view)) listOf(type.cast(view)!!) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it), type) } } ?: emptyList())

    /**
     * findViewsWithText matches by case-insensitive substring, so any view whose text contains the
     * given string counts.
     */
    private fun shows(activity: Activity, text: String) =
        ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    /** The work days' views, Monday first. */
    private fun days(activity: Activity) = views(activity.window.decorView, RecyclerView::class.java).first().let { list ->
        (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /**
     * setup() runs creation through resume; the looper is then idled once so that posted work
     * starts.
     */
    private fun open() = Robolectric.buildActivity(FavoriteActivity::class.java, FavoriteActivity.createIntent(app, work))
        .setup().get().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun aVehicleAddedAndWorkHoursAndDaysSetThereAreShownAgain() {
        val screen = open()
        screen.findViewById<View>(R.id.addVehicleButton)!!.performClick()
        val add = shadowOf(screen).nextStartedActivityForResult
        assertEquals(AddVehicleActivity::class.java.name, add.intent.component!!.className)
        val form = Robolectric.buildActivity(AddVehicleActivity::class.java, add.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        form.findViewById<RadioButton>(R.id.radioBicycle)!!.performClick()
        val formMenu = form.findViewById<Toolbar>(R.id.toolbar)!!.menu
        assertFalse("a vehicle without a name is not saved", formMenu.findItem(R.id.actionSave).isEnabled)
        views(form.window.decorView, EditText::class.java).first().setText("Bike")
        shadowOf(Looper.getMainLooper()).idle()
        formMenu.performIdentifierAction(R.id.actionSave, 0)
        assertTrue(form.isFinishing)
        // The form's result code and intent are handed to the favourite screen by hand, since the
        // test drives the two activities separately.
        shadowOf(screen).receiveResult(add.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        waitFor { screen.findViewById<ViewGroup>(R.id.vehiclesLayout)!!.childCount == 1 }

        // Waits until the screen shows 09:00, meaning its hours have loaded, before changing the
        // start time.
        waitFor { shows(screen, "09:00") }
        // The start time's button: the one that holds the start time's hint.
        val startButton = views(screen.window.decorView, TextView::class.java)
            .first { it.hint?.toString() == app.getString(R.string.set_start_time) }.parent as View
        startButton.performClick()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // updateTime sets 7:30 on the dialog; the positive button's click hands that time to the
        // screen.
        picker.updateTime(7, 30)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { shows(screen, "07:30") }
        // With Monday at index 0, index 5 is Saturday.
        days(screen)[5].performClick()
        val toolbar = views(screen.findViewById(R.id.locationDetailsLayout)!!, Toolbar::class.java).first()
        toolbar.menu.performIdentifierAction(R.id.saveMenuItem, 0)
        assertTrue(screen.isFinishing)
        // The screen closes at once; the save goes on in the background.
        waitFor { app.getSharedPreferences("WorkTimePrefs", 0).contains("workTime") }

        val again = open()
        waitFor { shows(again, "07:30") && again.findViewById<ViewGroup>(R.id.vehiclesLayout)!!.childCount == 1 }
        // Saturday, picked, is marked as a work day; Sunday is not.
        assertTrue(days(again)[5].background.current is GradientDrawable)
        assertFalse(days(again)[6].background.current is GradientDrawable)
    }
}
