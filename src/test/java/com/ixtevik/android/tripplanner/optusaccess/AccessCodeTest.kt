package com.ixtevik.android.tripplanner.optusaccess

import android.widget.EditText
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.main.MainActivity
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/** The access screen's check: only the app's own code lets a user in. */
@RunWith(RobolectricTestRunner::class)
class AccessCodeTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aWrongCodeIsRefusedAndLeavesTheUserOut() {
        val manager = PreferencesRepositoryFactory().create(context)
        for (code in listOf("", "0000", "your_access_code ", "access")) {
            assertFalse(code, manager.login(code))
        }
        assertFalse(manager.isLoggedIn)
        assertFalse("a new screen is still locked", PreferencesRepositoryFactory().create(context).isLoggedIn)
    }

    @Test
    fun theScreenLetsOnlyTheAppsCodeThroughToTheMainScreenAndRemembersIt() {
        val screen = Robolectric.buildActivity(AccessActivity::class.java).setup().get()
        val input = screen.findViewById<EditText>(R.id.accessCodeView)!!
        input.setText("wrong")
        screen.onOptionsItemSelected(RoboMenuItem(R.id.doneMenuItem))
        assertNull("a wrong code opens nothing", shadowOf(screen).nextStartedActivity)
        assertFalse(screen.isFinishing)

        input.setText("YOUR_ACCESS_CODE")
        screen.onOptionsItemSelected(RoboMenuItem(R.id.doneMenuItem))
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)

        val again = Robolectric.buildActivity(AccessActivity::class.java).setup().get()
        assertEquals("a stored login skips the code", MainActivity::class.java.name,
            shadowOf(again).nextStartedActivity.component!!.className)
    }
}
