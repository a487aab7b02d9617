/*
 * Supplies a HomeScreenShortcutAddedRepository by passing the LaunchersShortcutChecker from the
 * data provider to the module's provideFavoriteStore. get, provideRoutingService and the static
 * provideRoutingServiceFor form one path, and the static form takes both inputs directly.
 */
package com.ixtevik.android.tripplanner.favorites;

import com.ixtevik.android.tripplanner.favorites.viewmodel.LaunchersShortcutChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import elrilin.tripgo.favorites.HomeScreenShortcutAddedRepository;

public final class RoutingServiceFactory implements Factory {
    private javax.inject.Provider<LaunchersShortcutChecker> mDataProvider;

    private FavoriteStoreProvider mModule;

    public RoutingServiceFactory(
            javax.inject.Provider<LaunchersShortcutChecker> mDataProvider,
            FavoriteStoreProvider mModule) {
        this.mDataProvider = mDataProvider;
        this.mModule = mModule;
    }

    @Override
    public Object get() {
        return provideRoutingService();
    }

    public HomeScreenShortcutAddedRepository provideRoutingService() {
        return provideRoutingServiceFor(mModule, mDataProvider.get());
    }

    public static HomeScreenShortcutAddedRepository provideRoutingServiceFor(FavoriteStoreProvider module, LaunchersShortcutChecker data) {
        // A null from the module throws a NullPointerException with this message instead of being
        // returned.
        return Preconditions.checkNotNull(module.provideFavoriteStore(data), "Cannot return null from a non-@Nullable @Provides method");
    }
}
