/*
 * Opens the onboarding SharedPreferences file by one fixed name, so every caller gets the same
 * store.
 */
package elrilin.tripgo.data.prefs

import android.content.Context
import android.content.SharedPreferences

class OnboardingPrefsProvider {

    companion object {
        private const val prefsName: String = "OnboardingPrefs"
    }

    fun getOnboardingPrefs(context: Context): SharedPreferences {
        // Mode 0 keeps the file private to this app.
        return context.getSharedPreferences(prefsName, 0)
    }

}
