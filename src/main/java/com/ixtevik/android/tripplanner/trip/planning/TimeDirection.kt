/*
 * Records which trip end a location search is for; TripPlanNavigator sets it before opening each
 * search.
 */
package com.ixtevik.android.tripplanner.trip.planning

enum class TimeDirection {
    ARRIVAL,
    DEPARTURE
}
