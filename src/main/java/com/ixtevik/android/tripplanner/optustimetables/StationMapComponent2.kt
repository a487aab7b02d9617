/*
 * Declares injection into StationMapActivity.
 */
package com.ixtevik.android.tripplanner.optustimetables

interface StationMapComponent2 {
    fun inject(activity: StationMapActivity)
}
