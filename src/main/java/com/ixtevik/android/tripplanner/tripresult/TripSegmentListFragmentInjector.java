/*
 * Static setters that fill TripSegmentListFragment's bus, errorListener and viewModel fields by
 * plain assignment; setAnalytics fills errorListener. The fragment uses viewModel and
 * errorListener right after injection in onActivityCreated, and bus from onStart on.
 */
package com.ixtevik.android.tripplanner.tripresult;

import com.ixtevik.android.tripplanner.trip.details.factory.TripSegmentsViewModel;
import com.squareup.otto.Bus;
import elrilin.tripgo.errors.ErrorListener;

public final class TripSegmentListFragmentInjector {
    public static void setBus(TripSegmentListFragment injectee, Bus newBus) {
        injectee.bus = newBus;
    }

    public static void setAnalytics(TripSegmentListFragment injectee, ErrorListener newErrorListener) {
        injectee.errorListener = newErrorListener;
    }

    public static void setViewModel(TripSegmentListFragment injectee, TripSegmentsViewModel newViewModel) {
        injectee.viewModel = newViewModel;
    }
}
