/*
 * Builds a QueryRequest from routing locations and time, tagging which end is current.
 */
package com.ixtevik.android.tripplanner.trip.planning

import com.elrilin.android.common.model.Query
import elrilin.tripgo.data.tripplanner.toLocation
import elrilin.tripgo.routing.LocationState
import elrilin.tripgo.routing.LocationsAndTime

fun LocationsAndTime.toQueryRequest() : QueryRequest {
    val query = Query().apply {
        fromLocation = origin.toLocation()
        toLocation = destination.toLocation()
        timeTag = time.toTimeTag()
    }
    // The origin is checked first, so when both ends are current the tag is FROM_CURRENT_LOCATION.
    val additionalLocationInfo = when {
        origin == LocationState.Current -> AdditionalLocationInfo.FROM_CURRENT_LOCATION
        destination == LocationState.Current -> AdditionalLocationInfo.TO_CURRENT_LOCATION
        else -> AdditionalLocationInfo.ELSE
    }
    return QueryRequest(query, additionalLocationInfo)
}
