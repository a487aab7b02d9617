/*
 * Supplies query parameters that include "bsb" set to 1 only while the developer repository
 * reports logging as enabled.
 */
package com.ixtevik.android.tripplanner.settings

import elrilin.tripgo.settings.DeveloperPreferenceRepository
import java.util.HashMap

class BsbAnalyticsProperties(
    private val developerPreferenceRepository: DeveloperPreferenceRepository
) : com.elrilin.android.tripkit.QueryParameters {

    override fun parameters(): MutableMap<String, Any> {
        // A new map is built on each call, so it is empty whenever logging is off.
        val result = HashMap<String, Any>()
        if (developerPreferenceRepository.isLoggingEnabled()) {
            result["bsb"] = 1
        }
        return result
    }

}
