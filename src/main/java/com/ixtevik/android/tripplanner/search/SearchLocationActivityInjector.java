package com.ixtevik.android.tripplanner.search;

import com.squareup.otto.Bus;
import elrilin.tripgo.errors.ErrorListener;

/**
 * Writes the package-private fields directly. The error listener and presenter must be set before
 * onCreate, and bus before onResume.
 */
public final class SearchLocationActivityInjector {
    public static void injectScheduler(SearchLocationActivity instance, ErrorListener errorListener) {
        instance.errorListener = errorListener;
    }

    public static void injectBus(SearchLocationActivity instance, Bus bus) {
        instance.bus = bus;
    }

    public static void injectPresenter(SearchLocationActivity instance, LocationSearchViewModel presenter) {
        instance.presenter = presenter;
    }
}
