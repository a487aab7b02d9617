/*
 * Declares a single method that injects into a TripResultActivity.
 */
package com.ixtevik.android.tripplanner.tripresult

interface TripResultInjector {
    fun inject(activity: TripResultActivity)
}
