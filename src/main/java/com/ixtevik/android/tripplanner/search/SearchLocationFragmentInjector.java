/*
 * Static setters that write a SearchLocationFragment's state, picasso, bus and errorListener
 * fields directly, one field per method.
 */
package com.ixtevik.android.tripplanner.search;

import com.ixtevik.android.tripplanner.geocoding.SearchLocationState;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;
import elrilin.tripgo.errors.ErrorListener;

/**
 * Has only static methods and holds no state; no argument is checked for null.
 */
public final class SearchLocationFragmentInjector {
    public static void injectState(SearchLocationFragment instance, SearchLocationState state) {
        instance.state = state;
    }

    public static void injectPicasso(SearchLocationFragment instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    public static void injectBus(SearchLocationFragment instance, Bus bus) {
        instance.bus = bus;
    }

    public static void injectScheduler(SearchLocationFragment instance, ErrorListener errorListener) {
        instance.errorListener = errorListener;
    }
}
