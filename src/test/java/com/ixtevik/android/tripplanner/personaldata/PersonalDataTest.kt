/*
 * Opens MyPersonalDataActivity the way the settings do: a SettingsFragment in a bare
 * FragmentActivity, its "My personal data" preference clicked, and the started intent built into
 * the screen. The test then searches the screen's text for the kept-data labels. It flips the trip
 * progress switch and reads the stored value from the MyPersonalData preferences. Last, it clicks
 * the deletion row and checks the request recorded by UserVoice.getRequests(). The waitFor helper
 * alternates looper runs and short sleeps because the switch's state and the stored value settle
 * asynchronously.
 */
package com.ixtevik.android.tripplanner.personaldata

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.settings.SettingsFragment
import com.ixtevik.android.tripplanner.util.PrefUtils
import com.uservoice.uservoicesdk.UserVoice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The personal data screen as the settings open it: what is kept is listed, a sharing switch is
 * stored, and the deletion request goes to the contact form.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalDataTest {
    private val app = RuntimeEnvironment.getApplication()

    /** PrefUtils keeps the preferences of the process's first application; each test has a new one. */
    @Before
    fun forgetEarlierApplicationsPreferences() =
        PrefUtils::class.java.getDeclaredField("instance").run { isAccessible = true; set(null, null) }

    /**
     * Flattens the preference tree depth-first; groups contribute their children and not
     * themselves, so a preference found here is always a leaf.
     */
    private fun preferences(group: PreferenceGroup): List<Preference> = (0 until group.preferenceCount)
        .map { group.getPreference(it) }
        .flatMap { if (it is PreferenceGroup) preferences(it) else listOf(it) }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT matches text that contains the given string,
     * ignoring case, and adds matches to the list.
     */
    private fun found(root: View, text: String) = ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }

    /**
     * Up to 100 rounds of running the main looper, checking, then sleeping 25 ms, about 2.5
     * seconds in all; a timeout fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun whatIsKeptIsListedASwitchIsStoredAndDeletionIsRequested() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val settings = SettingsFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()
        // The click starts MyPersonalDataActivity from host; that intent is read next and built
        // into a real activity.
        preferences(settings.preferenceScreen).first { it.title == "My personal data" }.performClick()
        val screen = Robolectric.buildActivity(MyPersonalDataActivity::class.java, shadowOf(host).nextStartedActivity)
            .setup().get()
        // Runs posted work so the rows and switches are bound before the screen's text is
        // searched.
        shadowOf(Looper.getMainLooper()).idle()
        val root = screen.window.decorView

        assertTrue(found(root, app.getString(R.string.calendars_on_your_agenda)).isNotEmpty())
        assertTrue(found(root, app.getString(R.string.trip_selections)).isNotEmpty())

        // The trip progress switch starts on, as nothing is stored yet; turned off, it stays off.
        val row = found(root, app.getString(R.string.routing_coma_etas_and_traffic)).first().parent as ViewGroup
        // The switch is a direct child of the label's parent row, not of the label itself.
        val tripProgress = (0 until row.childCount).map { row.getChildAt(it) }.filterIsInstance<SwitchCompat>().first()
        // Waiting for the on state first keeps the click from landing before the switch's initial
        // state is applied.
        waitFor { tripProgress.isChecked }
        tripProgress.performClick()
        val stored = app.getSharedPreferences("MyPersonalData", 0)
        // With true as the default, a missing key reads as on, so only a stored false ends the
        // wait.
        waitFor { !stored.getBoolean("soundEnabled", true) }
        assertFalse(tripProgress.isChecked)

        // The deletion row is matched by its visible text and clicked.
        found(root, "Request data deletion").first().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = UserVoice.getRequests().last()
        assertEquals(UserVoice.CONTACT_US, request.form)
        // The custom field names the screen the request came from.
        assertEquals("MyPersonalDataActivity", request.config.customFields["screenName"])
    }
}
