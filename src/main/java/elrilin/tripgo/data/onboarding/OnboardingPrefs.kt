/*
 * Opens the private, app-only shared preferences file that holds onboarding event state; the file
 * name is fixed.
 */
package elrilin.tripgo.data.onboarding

import android.content.Context
import android.content.SharedPreferences

class OnboardingPrefs {

    fun getPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    companion object {
        private const val name = "EventEnterOnboardingPagePrefs"
    }
}
