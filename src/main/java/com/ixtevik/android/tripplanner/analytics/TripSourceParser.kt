/*
 * Turns an Intent's tripSource extra into a TripSource.
 */
package com.ixtevik.android.tripplanner.analytics

import android.content.Intent
import elrilin.tripgo.analytics.TripSource

object TripSourceParser {

    @JvmStatic
    fun parseTripSource(intent: Intent): TripSource {
        val tripSource = intent.getStringExtra("tripSource")
        return when {
            // A missing extra gives Unknown. A string matching no constant makes valueOf throw
            // IllegalArgumentException.
            tripSource == null -> TripSource.Unknown
            else -> TripSource.valueOf(tripSource)
        }
    }
}
