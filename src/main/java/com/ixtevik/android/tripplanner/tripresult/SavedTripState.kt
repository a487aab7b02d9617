/*
 * Three states: added, removed, or unable to add a past trip.
 */
package com.ixtevik.android.tripplanner.tripresult

enum class SavedTripState {
    Added, Removed, CannotAddForPastTrips
}
