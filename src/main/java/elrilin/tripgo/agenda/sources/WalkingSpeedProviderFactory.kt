/*
 * Builds a PrefsWalkingSpeedProvider from resources and preferences, returned as the settings
 * WalkingSpeedProvider interface so callers stay independent of the preference-backed
 * implementation.
 */
package elrilin.tripgo.agenda.sources

import android.content.SharedPreferences
import android.content.res.Resources
import elrilin.tripgo.settings.WalkingSpeedProvider

/**
 * Simple factory responsible for creating the [PrefsWalkingSpeedProvider].
 */
class WalkingSpeedProviderFactory {

    fun create(
            resources: Resources,
            prefs: SharedPreferences)
            : WalkingSpeedProvider {
        return PrefsWalkingSpeedProvider(resources, prefs)
    }

}
