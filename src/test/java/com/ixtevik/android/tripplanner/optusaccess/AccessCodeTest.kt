/*
 * Checks the access gate in two ways. First, a repository from PreferencesRepositoryFactory must
 * refuse several near-miss codes and stay logged out. Second, an app start through LaunchActivity
 * must land on AccessActivity, where the done menu item moves on to MainActivity only for the
 * accepted code. The second test depends on order: the walkthrough flag is stored before start()
 * is called. The login stored by the accepted code is what makes the next start() forward straight
 * to MainActivity.
 */
package com.ixtevik.android.tripplanner.optusaccess

import android.content.Context
import android.os.Looper
import android.widget.EditText
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.launch.LaunchActivity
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

/** The access screen's check, which the app's start passes through: only the app's own code lets a user in. */
@RunWith(RobolectricTestRunner::class)
class AccessCodeTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aWrongCodeIsRefusedAndLeavesTheUserOut() {
        val manager = PreferencesRepositoryFactory().create(context)
        // The list holds an empty code, a digit-only code, a lowercase variant with a trailing
        // space and a prefix of it, so a check that trimmed, ignored case or matched prefixes
        // would let one through; each code doubles as its assertion message.
        for (code in listOf("", "0000", "your_access_code ", "access")) {
            assertFalse(code, manager.login(code))
        }
        assertFalse(manager.isLoggedIn)
        // A repository from a fresh factory reads the stored state again, so a refusal must not
        // have stored a login that a later instance would see.
        assertFalse("a new screen is still locked", PreferencesRepositoryFactory().create(context).isLoggedIn)
    }

    /** Starts the app as the launcher does, once onboarding is seen; returns the screen it opens. */
    private fun start(): AccessActivity {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // Runs posted main-thread work so LaunchActivity has routed before its next started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(launch).nextStartedActivity
        assertEquals("the start opens the code screen", AccessActivity::class.java.name, opened.component!!.className)
        // The intent LaunchActivity sent is reused so AccessActivity starts with the same extras a
        // real start gives it.
        return Robolectric.buildActivity(AccessActivity::class.java, opened).setup().get()
    }

    @Test
    fun theStartPassesTheCodeScreenWhichLetsOnlyTheAppsCodeThroughAndRemembersIt() {
        // The launcher goes to the code screen only after the walkthroughs are marked seen;
        // commit() rather than apply() makes the write land before start() reads it.
        context.getSharedPreferences("LaunchPreferences", Context.MODE_PRIVATE).edit().putBoolean("walkthroughsSeen", true).commit()
        val screen = start()
        val input = screen.findViewById<EditText>(R.id.accessCodeView)!!
        input.setText("wrong")
        screen.onOptionsItemSelected(RoboMenuItem(R.id.doneMenuItem))
        // A refused code neither starts an activity nor finishes the screen, so the user stays on
        // it to try again.
        assertNull("a wrong code opens nothing", shadowOf(screen).nextStartedActivity)
        assertFalse(screen.isFinishing)

        input.setText("YOUR_ACCESS_CODE")
        screen.onOptionsItemSelected(RoboMenuItem(R.id.doneMenuItem))
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)

        // The launch still opens AccessActivity, which now forwards at once to MainActivity from
        // the stored login, with no code typed.
        val again = start()
        assertEquals("a stored login skips the code", MainActivity::class.java.name,
            shadowOf(again).nextStartedActivity.component!!.className)
    }
}
