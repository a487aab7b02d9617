/*
 * Opens its own preferences file, separate from the one OnboardingPrefsProvider returns, and
 * builds the two-flag store on it.
 */
package elrilin.tripgo.data.prefs

import android.content.Context
import elrilin.tripgo.onboarding.HomeAndWorkFavoriteStore

class UserBehaviorsFactory {

    fun createUserBehaviorsRepository(context: Context) : HomeAndWorkFavoriteStore {
        val prefsName = "OnboardingUserBehaviorsPrefs"
        // Mode 0 keeps the file private to the app.
        val prefs = context.getSharedPreferences(prefsName, 0)
        return PrefsUserBehaviorsRepository(prefs)
    }

}
