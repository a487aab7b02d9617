/*
 * Settings that TripPlanNavigator copies into the location search fragment's builder; every field
 * except the flag may be null.
 */
package com.ixtevik.android.tripplanner.trip.planning

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

internal data class SearchRequest(
        val initialQuery: String?,
        val hint: String?,
        val bounds: LatLngBounds?,
        val near: LatLng?,
        val canOpenTimetable: Boolean)
