/*
 * Dagger factory that assembles AgendaViewModel from a PrintTime provider and a
 * CalendarColorLoader provider stored at construction. get() delegates to create(), and the static
 * newInstance() is only a constructor shortcut.
 */
package com.ixtevik.android.tripplanner.agenda2;

import dagger.internal.Factory;

import javax.inject.Provider;

import elrilin.tripgo.calendar.CalendarColorLoader;
import elrilin.tripkit.inject.PrintTime;

/**
 * Builds a new AgendaViewModel on every get() call from the repository and color-loader providers
 * given at construction.
 */
public final class AgendaPresenterFactory implements Factory<AgendaViewModel> {
    private final Provider<PrintTime> tripKitProvider;
    private final Provider<CalendarColorLoader> tripGoProvider;

    @Override
    public AgendaViewModel get() {
        return create();
    }

    public AgendaPresenterFactory(
            Provider<PrintTime> tripKitProvider,
            Provider<CalendarColorLoader> tripGoProvider) {
        this.tripKitProvider = tripKitProvider;
        this.tripGoProvider = tripGoProvider;
    }

    public AgendaViewModel create() {
        // Each provider gets its own DoubleCheck.lazy wrapper per view model, so neither
        // dependency is fetched until first used. Every view model then caches what it fetched,
        // independently of other instances.
        return new AgendaViewModel(
                dagger.internal.DoubleCheck.lazy(
                        tripKitProvider), dagger.internal.DoubleCheck.lazy(tripGoProvider));
    }

    public static AgendaPresenterFactory newInstance(Provider<PrintTime> tripKitProvider, Provider<CalendarColorLoader> tripGoProvider) {
        return new AgendaPresenterFactory(tripKitProvider, tripGoProvider);
    }
}
