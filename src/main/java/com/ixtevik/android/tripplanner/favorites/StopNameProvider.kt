/*
 * Supplies the display title for a scheduled stop in favorites.
 */
package com.ixtevik.android.tripplanner.favorites

import com.elrilin.android.common.model.ScheduledStop

interface StopNameProvider {
    fun getStopName(stop: ScheduledStop): String
}
