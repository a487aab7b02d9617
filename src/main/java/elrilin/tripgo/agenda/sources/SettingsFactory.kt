/*
 * Creates the cycling speed provider from the given resources and preferences, so callers need not
 * see the internal CyclingSpeedSettings class.
 */
package elrilin.tripgo.agenda.sources

import android.content.SharedPreferences
import android.content.res.Resources
import elrilin.tripgo.settings.CyclingSpeedProvider

class SettingsFactory {
    fun createSettings(resources: Resources, prefs: SharedPreferences): CyclingSpeedProvider {
        return CyclingSpeedSettings(resources, prefs)
    }
}
