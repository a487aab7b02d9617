package com.ixtevik.android.tripplanner.account

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.preference.Preference
import backend.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.main.MainActivity
import com.ixtevik.android.tripplanner.settings.SettingsFragment
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * The account screen as the settings tab opens it, against the backend stand-in: a sign-up keeps
 * the token for later screens and calls, signing out ends it, and a wrong password is refused;
 * the screen switches between the form and Log out as each tap changes the kept token.
 */
@RunWith(RobolectricTestRunner::class)
class MyAccountActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val account = app.getSharedPreferences("Account", Context.MODE_PRIVATE)

    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("the screen did not get there in time")
    }

    /** The account item of the main screen's settings tab, and the screen it opens. */
    private fun openFromSettings(): MyAccountActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_nav)!!.selectedItemId = R.id.settingsParentFragment
        shadowOf(Looper.getMainLooper()).idle()
        val tab = main.supportFragmentManager.findFragmentById(R.id.contentLayout)!!.childFragmentManager.fragments.single()
        val settings = tab.childFragmentManager.findFragmentById(R.id.settingsFragment) as SettingsFragment
        settings.findPreference<Preference>(app.getString(R.string.pref_my_account))!!.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(MyAccountActivity::class.java.name, opened.component!!.className)
        return Robolectric.buildActivity(MyAccountActivity::class.java, opened).setup().get()
    }

    private fun MyAccountActivity.fill(email: String, password: String) {
        binding.emailEdit.setText(email)
        binding.passwordEdit.setText(password)
    }

    private val MyAccountActivity.signedIn get() = (binding.logOutButton.parent as View).isShown
    private val MyAccountActivity.formShown get() = (binding.emailEdit.parent as View).isShown

    @Test
    fun aSignedUpUserStaysSignedInUntilSignOutAndAWrongPasswordIsRefused() {
        BackendServer.start(0).use { server ->
            app.getSharedPreferences("DeveloperPreferences2", Context.MODE_PRIVATE).edit()
                .putString("serverOverride", server.url()).commit()
            val first = openFromSettings()
            awaitUntil { first.formShown }
            first.fill("jo@example.com", "secret")
            first.binding.secondaryButton.performClick()
            awaitUntil { first.signedIn && !first.formShown }
            val token = account.getString("userToken", null)!!
            assertFalse("the password is not kept", account.all.containsValue("secret"))

            // The main screen's silent sign-in goes on with the kept token; the account screen finds
            // it and offers to sign out.
            val again = openFromSettings()
            awaitUntil { again.signedIn && !again.formShown }
            assertEquals(token, account.getString("userToken", null))
            again.binding.logOutButton.performClick()
            awaitUntil { again.formShown && !again.signedIn }
            assertNull(account.getString("userToken", null))
            // The sign-out call carried the token: the backend has ended that session.
            val ended = OkHttpClient().newCall(okhttp3.Request.Builder().url(server.url() + "account/logout")
                .header("userToken", token).post(okhttp3.RequestBody.create(null, "{}")).build()).execute()
            assertEquals(401, ended.code())

            // Signed out, the screen offers the form; its third button switches it to signing in.
            val toSignIn = ArrayList<View>()
            again.window.decorView.findViewsWithText(toSignIn,
                app.getString(R.string.already_have_an_account_question_sign_in), View.FIND_VIEWS_WITH_TEXT)
            toSignIn.single().performClick()
            awaitUntil { again.binding.primaryButton.isShown }
            again.fill("jo@example.com", "wrong")
            again.binding.primaryButton.performClick()
            awaitUntil { ShadowLog.getLogsForTag("OnErrors").isNotEmpty() }
            assertNull("a wrong password is refused", account.getString("userToken", null))

            again.fill("jo@example.com", "secret")
            again.binding.primaryButton.performClick()
            awaitUntil { account.getString("userToken", null) != null }
            assertFalse(token == account.getString("userToken", null))
            assertFalse("the password is not kept", account.all.containsValue("secret"))
        }
    }
}
