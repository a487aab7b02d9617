/*
 * Gives a display name for a scheduled stop: the stop's name, else its address, else the localized
 * unknown-location string.
 */
package com.ixtevik.android.tripplanner.favorites

import android.content.res.Resources
import com.ixtevik.android.tripplanner.R
import com.elrilin.android.common.model.ScheduledStop

class DefaultGetStopNameDelegate(val resources: Resources) :
    StopNameProvider {

    override fun getStopName(stop: ScheduledStop): String{
        return stop.getName() ?: (stop.getAddress() ?: resources.getString(R.string.unknown_location))
    }
}
