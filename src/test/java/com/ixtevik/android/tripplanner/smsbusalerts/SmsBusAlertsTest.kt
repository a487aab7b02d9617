/*
 * Walks from the main screen to the SMS bus alerts screen as a user would. It selects the settings
 * tab in the bottom navigation, finds the preference by title, taps it, builds the started
 * SmsBusAlertActivity and taps the second route in its list. The test then checks that the
 * resulting SENDTO intent carries the number and a body from string resources. Activity checking
 * is on while navigating, so each intent must resolve to a declared activity. It is turned off
 * before the SMS tap.
 */
package com.ixtevik.android.tripplanner.smsbusalerts

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.main.MainActivity
import com.ixtevik.android.tripplanner.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The SMS bus alerts screen as the settings tab opens it: a tapped route opens the SMS app with its code. */
@RunWith(RobolectricTestRunner::class)
class SmsBusAlertsTest {

    /**
     * Depth-first search: each child is checked in order and nested groups are searched
     * recursively. The first match wins, and null means no preference anywhere below has that
     * title.
     */
    private fun PreferenceGroup.titled(title: String): Preference? = (0 until preferenceCount).map(::getPreference)
        .firstNotNullOfOrNull { if (it.title == title) it else (it as? PreferenceGroup)?.titled(title) }

    @Test
    fun aRouteTappedOnTheScreenTheSettingsOpenIsSentAsTheSmsBody() {
        val app = RuntimeEnvironment.getApplication()
        // With checking on, starting an activity that no declared component resolves throws, so a
        // broken settings path fails here instead of passing silently.
        shadowOf(app).checkActivities(true)
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = R.id.settingsParentFragment
        // Idling runs the pending navigation so the settings fragment exists before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        // contentLayout holds a navigation host for the tab; its primary navigation fragment owns
        // the SettingsFragment as a child.
        val tab = main.supportFragmentManager.findFragmentById(R.id.contentLayout)!!.childFragmentManager.primaryNavigationFragment!!
        val settings = tab.childFragmentManager.findFragmentById(R.id.settingsFragment) as SettingsFragment

        settings.preferenceScreen.titled("SMS bus alerts")!!.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(SmsBusAlertActivity::class.java.name, opened.component!!.className)

        val screen: Activity = Robolectric.buildActivity(SmsBusAlertActivity::class.java, opened).setup().get()
        // The RecyclerView is reached by position, as the first child of the content root's first
        // child, so a change in the screen's layout nesting breaks this cast.
        val list = (screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as RecyclerView
        // RecyclerView creates row views only during layout; measuring and then laying out at 480
        // by 1600 makes the rows exist for getChildAt.
        list.measure(0, 0); list.layout(0, 0, 480, 1600)
        assertEquals("the three routes with alerts are listed", 3, list.adapter!!.itemCount)
        // With checking off, the SENDTO intent is recorded as started instead of throwing for lack
        // of a handler.
        shadowOf(app).checkActivities(false) // no SMS app is installed here
        // Child 1 is the second route row in layout order.
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val sms = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto:+61 491 570 006", sms.data.toString())
        assertEquals(app.getString(R.string.b994), sms.getStringExtra("sms_body"))
    }
}
