/*
 * Supplies DepartureLocalStore instances. The factory holds one TripKit provider, and each get()
 * asks it for a TripKit and wraps that in a new store; create() is the static entry point that
 * builds the factory.
 */
package com.ixtevik.android.tripplanner.timetable.entry;

import dagger.internal.Factory;

import javax.inject.Provider;

import elrilin.tripkit.android.TripKit;

public final class DepartureLocalStoreFactory implements Factory<DepartureLocalStore> {
    private final Provider<TripKit> tripKitProvider;

    public DepartureLocalStoreFactory(Provider<TripKit> tripKitProvider) {
        this.tripKitProvider = tripKitProvider;
    }

    @Override
    public DepartureLocalStore get() {
        return new DepartureLocalStore(tripKitProvider.get());
    }

    public static DepartureLocalStoreFactory create(Provider<TripKit> tripKitProvider) {
        return new DepartureLocalStoreFactory(tripKitProvider);
    }

}
