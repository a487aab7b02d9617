/*
 * Dagger-style factory that creates a new FavoriteViewModel on each get(). Resources, repository
 * and reverse geocoder are taken from their providers at once. The trip syncer is wrapped in
 * DoubleCheck.lazy, so a WorkTimeViewModel is requested only when the view model first calls get()
 * on it, in syncTrips, and the same instance is reused after that.
 */
package com.ixtevik.android.tripplanner.favorites.viewmodel;

import android.content.res.Resources;

import com.ixtevik.android.tripplanner.favorites.FavoriteRepository;
import com.ixtevik.android.tripplanner.tripgo.WorkTimeViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;
import elrilin.tripkit.geocoding.ReverseGeocoder;

public final class FavoriteViewModelFactory implements Factory<FavoriteViewModel> {
    private final Provider<Resources> resourcesProvider;
    private final Provider<FavoriteRepository> repositoryProvider;
    private final Provider<ReverseGeocoder> tripSourceProvider;
    private final Provider<WorkTimeViewModel> tripSyncerProvider;

    public FavoriteViewModelFactory(Provider<Resources> resourcesProvider,
                                    Provider<FavoriteRepository> repositoryProvider,
                                    Provider<ReverseGeocoder> tripSourceProvider,
                                    Provider<WorkTimeViewModel> tripSyncerProvider) {
        this.resourcesProvider = resourcesProvider;
        this.repositoryProvider = repositoryProvider;
        this.tripSourceProvider = tripSourceProvider;
        this.tripSyncerProvider = tripSyncerProvider;
    }

    @Override
    public FavoriteViewModel get() {
        return create();
    }

    /**
     * Each view model gets its own lazy wrapper, so two view models share a syncer only if the
     * provider itself returns the same instance.
     */
    public FavoriteViewModel create() {
        return new FavoriteViewModel(resourcesProvider.get(), repositoryProvider.get(),
                tripSourceProvider.get(), DoubleCheck.lazy(tripSyncerProvider));
    }

    /**
     * Static entry point that wires the factory to its four providers.
     */
    public static FavoriteViewModelFactory create(Provider<Resources> resourcesProvider,
                                                  Provider<FavoriteRepository> repositoryProvider,
                                                  Provider<ReverseGeocoder> tripSourceProvider,
                                                  Provider<WorkTimeViewModel> tripSyncerProvider) {
        return new FavoriteViewModelFactory(resourcesProvider, repositoryProvider,
                tripSourceProvider, tripSyncerProvider);
    }
}
