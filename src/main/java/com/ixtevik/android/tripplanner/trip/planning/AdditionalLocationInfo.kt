/*
 * Tags which end of a query uses the current location, each with an integer code.
 */
package com.ixtevik.android.tripplanner.trip.planning

enum class AdditionalLocationInfo(val value: Int) {
    FROM_CURRENT_LOCATION(1),
    TO_CURRENT_LOCATION(2),
    ELSE(- 1)
}
