/*
 * Injection entry point for the dependencies of AlternativeTripsFragment.
 */
package com.ixtevik.android.tripplanner.trip.alternatives;

public interface AlternativeTripsFragmentComponent {

    void inject(AlternativeTripsFragment fragment);

}
