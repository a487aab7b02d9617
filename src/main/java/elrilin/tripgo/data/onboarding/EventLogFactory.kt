/*
 * Builds the onboarding event repository and backs it with a preferences-based log over the given
 * preferences.
 */
package elrilin.tripgo.data.onboarding

import android.content.SharedPreferences

import elrilin.tripgo.onboarding2.OnboardingEnterTypeRepository

class EventLogFactory {
    fun create(prefs: SharedPreferences): OnboardingEnterTypeRepository {
        return PrefsEventLog(prefs)
    }
}
