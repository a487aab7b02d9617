package com.ixtevik.android.tripplanner.agenda2;

import dagger.internal.Factory;

import javax.inject.Provider;

import elrilin.tripgo.calendar.CalendarColorLoader;
import elrilin.tripkit.data.TripKitRepository;

/**
 * Builds a new AgendaPresenter on every get() call from the repository and color-loader providers
 * given at construction.
 */
public final class AgendaPresenterFactory implements Factory<AgendaPresenter> {
    private final Provider<TripKitRepository> tripKitProvider;
    private final Provider<CalendarColorLoader> tripGoProvider;

    @Override
    public AgendaPresenter get() {
        return create();
    }

    public AgendaPresenterFactory(
            Provider<TripKitRepository> tripKitProvider,
            Provider<CalendarColorLoader> tripGoProvider) {
        this.tripKitProvider = tripKitProvider;
        this.tripGoProvider = tripGoProvider;
    }

    /**
     * The field tripGoProvider supplies the CalendarColorLoader, whatever its name says.
     */
    public AgendaPresenter create() {
        return new AgendaPresenter(
                dagger.internal.DoubleCheck.lazy(
                        tripKitProvider), dagger.internal.DoubleCheck.lazy(tripGoProvider));
    }

    public static AgendaPresenterFactory newInstance(Provider<TripKitRepository> tripKitProvider, Provider<CalendarColorLoader> tripGoProvider) {
        return new AgendaPresenterFactory(tripKitProvider, tripGoProvider);
    }
}
