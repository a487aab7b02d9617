package com.ixtevik.android.tripplanner.agenda2;

import dagger.internal.Factory;

import javax.inject.Provider;

import elrilin.tripkit.data.TripKitRepository;

/**
 * Produces a SegmentsViewModel, building a new one on every get() call from the TripKitRepository
 * provider.
 */
public final class AgendaServiceFactory implements Factory<SegmentsViewModel> {
    private final Provider<TripKitRepository> tripKitProvider;

    @Override
    public SegmentsViewModel get() {
        return createService();
    }

    public AgendaServiceFactory(Provider<TripKitRepository> tripKitProvider) {
        this.tripKitProvider = tripKitProvider;
    }

    public SegmentsViewModel createService() {
        return new SegmentsViewModel(
                dagger.internal.DoubleCheck.lazy(tripKitProvider)
        );
    }

    public static AgendaServiceFactory newInstance(Provider<TripKitRepository> tripKitProvider) {
        return new AgendaServiceFactory(tripKitProvider);
    }

}
