package com.ixtevik.android.tripplanner.agenda2;

import dagger.internal.Factory;

import javax.inject.Provider;

import elrilin.tripkit.data.TripKitRepository;

/**
 * Creates a new AgendaInteractor on every get() call; this factory caches nothing between calls.
 */
public final class AgendaInteractorFactory implements Factory<AgendaInteractor> {
    private final Provider<TripKitRepository> tripKitProvider;

    @Override
    public AgendaInteractor get() {
        return createInteractor();
    }

    public AgendaInteractorFactory(Provider<TripKitRepository> tripKitProvider) {
        this.tripKitProvider = tripKitProvider;
    }

    public AgendaInteractor createInteractor() {
        return new AgendaInteractor(
                dagger.internal.DoubleCheck.lazy(tripKitProvider)
        );
    }

    public static AgendaInteractorFactory newInstance(Provider<TripKitRepository> tripKitProvider) {
        return new AgendaInteractorFactory(tripKitProvider);
    }

}
