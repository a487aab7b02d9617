/*
 * Wraps a given SharedPreferences in PrefsSelectedCityRepository and exposes it only as
 * TransportModeSelector, so readSelectedCity is not reachable through it.
 */
package elrilin.tripgo.data.prefs

import android.content.SharedPreferences
import elrilin.tripgo.onboarding.TransportModeSelector

class SelectedCityFactory {

    fun createSelectedCityRepository(prefs: SharedPreferences) : TransportModeSelector {
        return PrefsSelectedCityRepository(prefs)
    }

}
