/*
 * Creates DepartureMapper objects for injection. create() captures a Context provider and a
 * TripKit provider, and each get() pulls one of each and constructs a new mapper, so every request
 * gets its own instance.
 */
package com.ixtevik.android.tripplanner.timetable.entry;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import elrilin.tripkit.android.TripKit;

public final class DepartureMapperFactory implements Factory<DepartureMapper> {
    private final Provider<Context> contextProvider;
    private final Provider<TripKit> tripKitProvider;

    public DepartureMapperFactory(Provider<Context> contextProvider,
                              Provider<TripKit> tripKitProvider) {
        this.contextProvider = contextProvider;
        this.tripKitProvider = tripKitProvider;
    }

    @Override
    public DepartureMapper get() {
        // Context is resolved before TripKit, in the constructor's argument order.
        return new DepartureMapper(contextProvider.get(), tripKitProvider.get());
    }

    public static DepartureMapperFactory create(Provider<Context> contextProvider, Provider<TripKit> tripKitProvider) {
            return new DepartureMapperFactory(contextProvider, tripKitProvider);
    }

}
