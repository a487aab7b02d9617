/*
 * Static helpers that inject an AgendaFragment by writing its fields directly, one field per
 * method. Each takes the fragment and the value to store, does no null check, and relies on those
 * fields being visible within this package.
 */
package com.ixtevik.android.tripplanner.agenda2;

import com.ixtevik.android.tripplanner.favorites.FavoriteRepository;

import javax.inject.Provider;

import elrilin.maps.MapSnapshotter;
import elrilin.tripgo.factory.ReportBug;

public final class AgendaFragmentMembersInjector {
    public static void injectBusProvider(
            AgendaFragment instance, Provider<MapSnapshotter> snapshotEncoderProvider) {
        // Stores the provider itself rather than a resolved MapSnapshotter, so the fragment
        // chooses when to obtain one and how often.
        instance.snapshotEncoderProvider = snapshotEncoderProvider;
    }

    public static void injectAnalyticsTracker(AgendaFragment instance, AgendaViewModel2 viewModel) {
        instance.viewModel = viewModel;
    }

    public static void injectFavoritesManager(AgendaFragment instance, FavoriteRepository favoriteStore) {
        instance.favoriteStore = favoriteStore;
    }

    public static void injectPreferences(AgendaFragment instance, ReportBug reportBug) {
        instance.reportBug = reportBug;
    }
}
