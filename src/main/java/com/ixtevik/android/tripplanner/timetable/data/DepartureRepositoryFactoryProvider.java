/*
 * Supplies DepartureRepository instances to the injection graph. The factory keeps a DeparturesApi
 * provider and a RegionService provider, and every get() asks both for a value and builds a new
 * repository from them.
 */
package com.ixtevik.android.tripplanner.timetable.data;

import com.elrilin.android.tripkit.RegionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DepartureRepositoryFactoryProvider implements Factory<DepartureRepository> {
    private final Provider<DeparturesApi> apiProvider;
    private final Provider<RegionService> tripKitProvider;

    public DepartureRepositoryFactoryProvider(Provider<DeparturesApi> apiProvider,
                                              Provider<RegionService> tripKitProvider) {
        this.apiProvider = apiProvider;
        this.tripKitProvider = tripKitProvider;
    }

    @Override
    public DepartureRepository get() {
        // Nothing is cached: two get() calls give two repositories, though the providers may
        // return shared dependencies.
        return new DepartureRepository(apiProvider.get(), tripKitProvider.get());
    }

    public static DepartureRepositoryFactoryProvider create(Provider<DeparturesApi> apiProvider,
                                                  Provider<RegionService> tripKitProvider) {
        return new DepartureRepositoryFactoryProvider(apiProvider, tripKitProvider);
    }

}
