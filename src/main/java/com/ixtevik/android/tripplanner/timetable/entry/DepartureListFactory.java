/*
 * Builds DepartureList objects from a DepartureLocalStore and a DepartureSource, each taken from
 * its provider when get() runs. Nothing is cached, so repeated get() calls produce separate lists.
 */
package com.ixtevik.android.tripplanner.timetable.entry;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DepartureListFactory implements Factory<DepartureList> {
    private final Provider<DepartureLocalStore> repositoryProvider;
    /**
     * This field supplies the DepartureSource, which is passed as the list's second constructor
     * argument.
     */
    private final Provider<DepartureSource> tripKitProvider;

    public DepartureListFactory(Provider<DepartureLocalStore> repositoryProvider,
                                Provider<DepartureSource> tripKitProvider) {
        this.repositoryProvider = repositoryProvider;
        this.tripKitProvider = tripKitProvider;
    }

    @Override
    public DepartureList get() {
        return new DepartureList(repositoryProvider.get(), tripKitProvider.get());
    }

    public static DepartureListFactory create(Provider<DepartureLocalStore> repositoryProvider, Provider<DepartureSource> tripKitProvider) {
        return new DepartureListFactory(repositoryProvider, tripKitProvider);
    }

}
