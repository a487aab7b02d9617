/*
 * Callback contract for receiving the trip result list fragment.
 */
package com.ixtevik.android.tripplanner.tripresult

interface TripResultListener {
  fun bindFragment(tripResultFragment: TripResultListFragment)
}
