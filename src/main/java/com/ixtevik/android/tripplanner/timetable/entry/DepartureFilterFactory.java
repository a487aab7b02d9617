/*
 * Creates DepartureFilter objects for injection. create() captures a Context provider and a
 * TripKit provider, and each get() pulls one of each and constructs a new filter, so every request
 * gets its own instance.
 */
package com.ixtevik.android.tripplanner.timetable.entry;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import elrilin.tripkit.android.TripKit;

public final class DepartureFilterFactory implements Factory<DepartureFilter> {
    private final Provider<Context> contextProvider;
    private final Provider<TripKit> tripKitProvider;

    public DepartureFilterFactory(Provider<Context> contextProvider,
                              Provider<TripKit> tripKitProvider) {
        this.contextProvider = contextProvider;
        this.tripKitProvider = tripKitProvider;
    }

    @Override
    public DepartureFilter get() {
        // Context is resolved before TripKit, in the constructor's argument order.
        return new DepartureFilter(contextProvider.get(), tripKitProvider.get());
    }

    public static DepartureFilterFactory create(Provider<Context> contextProvider, Provider<TripKit> tripKitProvider) {
            return new DepartureFilterFactory(contextProvider, tripKitProvider);
    }

}
