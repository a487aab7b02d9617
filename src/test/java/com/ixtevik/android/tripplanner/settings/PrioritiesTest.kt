package com.ixtevik.android.tripplanner.settings

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.util.PrefUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Trip priorities as the settings open them: a slider moved on the priorities screen is stored
 * under the key that routing reads.
 */
@RunWith(RobolectricTestRunner::class)
class PrioritiesTest {
    private val app = RuntimeEnvironment.getApplication()

    /** PrefUtils keeps the preferences of the process's first application; each test has a new one. */
    @Before
    fun forgetEarlierApplicationsPreferences() =
        PrefUtils::class.java.getDeclaredField("instance").run { isAccessible = true; set(null, null) }

    private fun seekBars(view: View): List<SeekBar> = when (view) {
        is SeekBar -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { seekBars(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aMovedSliderIsStoredWhereRoutingReadsIt() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val settings = SettingsFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, settings).commitNow()
        settings.findPreference<Preference>(app.getString(R.string.pref_trip_preferences))!!.performClick()
        val intent = shadowOf(host).nextStartedActivity

        val screen = Robolectric.buildActivity(PrioritiesActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val sliders = seekBars(screen.window.decorView)
        assertEquals(5, sliders.size)
        // As a drag does: the money slider to its end.
        sliders[0].progress = sliders[0].max
        shadowOf(Looper.getMainLooper()).idle()

        val stored = app.getSharedPreferences("AppPrefs", 0)
        assertEquals(sliders[0].max, stored.getInt(app.getString(R.string.pref_budget), 0))
        assertEquals(sliders[1].progress, stored.getInt(app.getString(R.string.pref_time), 0))
    }
}
