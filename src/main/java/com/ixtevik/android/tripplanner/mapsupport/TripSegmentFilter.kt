package com.ixtevik.android.tripplanner.mapsupport

import com.elrilin.android.tripkit.TripPreferences
import elrilin.tripkit.routing.Segment

internal open class TripSegmentFilter(private val tripPreferences: TripPreferences) {

    /**
     * Rejects every segment while the preference filter is disabled, whatever its wheelchair access.
     */
    open fun accepts(tripSegment: Segment) = tripSegment.isWheelchairAccessible() && tripPreferences.isFilterEnabled()
}
