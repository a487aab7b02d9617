package com.ixtevik.android.tripplanner.optusaccess

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
}
