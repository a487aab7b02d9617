/*
 * Dagger factory that builds AgendaTripViewModel from a PrintTime provider handed over at
 * construction. get(), createInteractor() and newInstance() all lead to the same constructor path.
 */
package com.ixtevik.android.tripplanner.agenda2;

import dagger.internal.Factory;

import javax.inject.Provider;

import elrilin.tripkit.inject.PrintTime;

/**
 * Creates a new AgendaTripViewModel on every get() call; this factory caches nothing between calls.
 */
public final class AgendaInteractorFactory implements Factory<AgendaTripViewModel> {
    private final Provider<PrintTime> tripKitProvider;

    @Override
    public AgendaTripViewModel get() {
        return createInteractor();
    }

    public AgendaInteractorFactory(Provider<PrintTime> tripKitProvider) {
        this.tripKitProvider = tripKitProvider;
    }

    public AgendaTripViewModel createInteractor() {
        // DoubleCheck.lazy defers the provider call, so no PrintTime is requested while the view
        // model is built; its first Lazy.get() fetches one and later calls reuse it.
        return new AgendaTripViewModel(
                dagger.internal.DoubleCheck.lazy(tripKitProvider)
        );
    }

    public static AgendaInteractorFactory newInstance(Provider<PrintTime> tripKitProvider) {
        return new AgendaInteractorFactory(tripKitProvider);
    }

}
