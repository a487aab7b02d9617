/*
 * Static setters for three TripResultPagerFragment fields, each a plain assignment: setBus fills
 * eventBus, setTripPagerAdapter fills viewModel with a TripResultViewModel, and setAnalytics fills
 * errorHandler.
 */
package com.ixtevik.android.tripplanner.tripresult;

import com.squareup.otto.Bus;
import elrilin.tripgo.errors.ErrorListener;

public final class TripResultPagerFragmentInjector {
    public static void setBus(TripResultPagerFragment injectee, Bus newEventBus) {
        injectee.eventBus = newEventBus;
    }

    public static void setTripPagerAdapter(TripResultPagerFragment injectee, TripResultViewModel newViewModel) {
        injectee.viewModel = newViewModel;
    }

    public static void setAnalytics(TripResultPagerFragment injectee, ErrorListener newErrorHandler) {
        injectee.errorHandler = newErrorHandler;
    }
}
