/*
 * Dagger-style factory that creates a new FavoriteItemViewModel on each get(), passing it an Otto
 * bus, Resources and a StopNameProvider taken from their providers.
 */
package com.ixtevik.android.tripplanner.favorites.viewmodel;

import android.content.res.Resources;

import com.ixtevik.android.tripplanner.favorites.StopNameProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BusResourcesFactory implements Factory<FavoriteItemViewModel> {
    private final Provider<com.squareup.otto.Bus> busProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<StopNameProvider> labelsProvider;

    public BusResourcesFactory(Provider<com.squareup.otto.Bus> busProvider, Provider<Resources> resourcesProvider,
                               Provider<StopNameProvider> labelsProvider) {
        this.busProvider = busProvider;
        this.resourcesProvider = resourcesProvider;
        this.labelsProvider = labelsProvider;
    }

    @Override
    public FavoriteItemViewModel get() {
        return create();
    }

    /**
     * Pulls from all three providers on every call; whether instances are shared between view
     * models depends on each provider's scoping.
     */
    public FavoriteItemViewModel create() {
        return new FavoriteItemViewModel(busProvider.get(), resourcesProvider.get(), labelsProvider.get());
    }

    /**
     * Static entry point that wires the factory to its three providers.
     */
    public static BusResourcesFactory create(Provider<com.squareup.otto.Bus> busProvider, Provider<Resources> resourcesProvider,
                                             Provider<StopNameProvider> labelsProvider) {
        return new BusResourcesFactory(busProvider, resourcesProvider, labelsProvider);
    }
}
