/*
 * Assigns FavoriteFragment's package-private dependencies. Each static method sets exactly one
 * field and nothing else, so the presenter must be injected before onCreate reads it.
 */
package com.ixtevik.android.tripplanner.favorites;

import elrilin.maps.MapSnapshotter;
import elrilin.tripgo.factory.ReportBug;
import com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteViewModel;

public final class FavoriteFragmentMembersInjector {

    public static void injectTripKitProvider(FavoriteFragment instance,
                                             javax.inject.Provider<MapSnapshotter> tripKitProvider) {
        instance.tripKitProvider = tripKitProvider;
    }

    public static void injectPresenter(FavoriteFragment instance, FavoriteViewModel presenter) {
        instance.presenter = presenter;
    }

    public static void injectSharer(FavoriteFragment instance, ReportBug sharer) {
        instance.sharer = sharer;
    }

}
