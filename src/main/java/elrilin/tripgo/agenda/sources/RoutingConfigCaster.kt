/*
 * Returns the given settings bundle unchanged, typed as a PreferenceSource.
 */
package elrilin.tripgo.agenda.sources

import elrilin.tripgo.settings.PreferenceSource

class RoutingConfigCaster {
    fun asRoutingConfig(getRoutingConfigImpl: SettingsBundle): PreferenceSource {
        return getRoutingConfigImpl
    }
}
