/*
 * Each setter copies one value into one TripResultListFragment field without checks. Call order
 * therefore doesn't matter, and each call replaces the field's earlier value.
 */
package com.ixtevik.android.tripplanner.tripresult;

import com.ixtevik.android.tripplanner.routing.RouteRepository;
import com.elrilin.android.tripgo.deeplink.AppIndexing;
import com.squareup.otto.Bus;
import elrilin.tripgo.errors.ErrorListener;

/**
 * Static setters for TripResultListFragment. setTripSearch fills appIndexing, setTripLoader fills
 * viewModel, and setAnalytics fills errorHandler.
 */
public final class TripResultListFragmentInjector {
    public static void setTripSearch(TripResultListFragment injectee, AppIndexing newAppIndexing) {
        injectee.appIndexing = newAppIndexing;
    }

    public static void setTripLoader(TripResultListFragment injectee, TripResultViewModel2 newViewModel) {
        injectee.viewModel = newViewModel;
    }

    /**
     * Stores the TripResultAdapter instance itself. routeProvider below instead keeps a
     * javax.inject.Provider wrapper, so a RouteRepository is obtained only when get is called on
     * it.
     */
    public static void setAdapter(TripResultListFragment injectee, TripResultAdapter newAdapter) {
        injectee.adapter = newAdapter;
    }

    /**
     * The Bus goes into eventBus, not into a field named bus.
     */
    public static void setBus(TripResultListFragment injectee, Bus newEventBus) {
        injectee.eventBus = newEventBus;
    }

    public static void setRouteProvider(TripResultListFragment injectee, javax.inject.Provider<RouteRepository> newRouteProvider) {
        injectee.routeProvider = newRouteProvider;
    }

    public static void setAnalytics(TripResultListFragment injectee, ErrorListener newErrorHandler) {
        injectee.errorHandler = newErrorHandler;
    }
}
