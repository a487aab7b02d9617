/*
 * Builds the finished-flag store by wrapping a given SharedPreferences in
 * PrefsOnboardingFinishedRepository, returned as HomeFavoriteStore.
 */
package elrilin.tripgo.data.prefs

import android.content.SharedPreferences
import elrilin.tripgo.onboarding.HomeFavoriteStore

class OnboardingFinishedFactory {

    fun createOnboardingFinishedRepository(prefs: SharedPreferences) :HomeFavoriteStore  {
        return PrefsOnboardingFinishedRepository(prefs)
    }

}
