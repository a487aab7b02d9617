/*
 * Declares injection entry points for the trip result screens, with one overload per activity or
 * fragment type. Callers pass themselves in to have their dependencies supplied by an
 * implementation.
 */
package com.ixtevik.android.tripplanner.trip.details

import com.ixtevik.android.tripplanner.tripresult.SingleResultMapFragment
import com.ixtevik.android.tripplanner.tripresult.SingleTripResultActivity
import com.ixtevik.android.tripplanner.tripresult.TripResultPagerFragment
import com.ixtevik.android.tripplanner.tripresult.TripSegmentListFragment

interface TripResultInjector {

    fun inject(fragment: SingleResultMapFragment)
    fun inject(activity: SingleTripResultActivity)
    fun inject(fragment: TripResultPagerFragment)
    fun inject(fragment: TripSegmentListFragment)

}
