package com.ixtevik.android.tripplanner.location

import com.ixtevik.android.tripplanner.trip.planning.TimeDirection
import com.elrilin.android.common.model.Location

/**
 * A location picked on the search screen, with the direction it is used in.
 */
data class SearchLocationResult(
        val location: Location?,
        val timeDirection: TimeDirection,
        val isCurrentLocation: Boolean = false)
