package com.ixtevik.android.tripplanner.agenda2;

import dagger.internal.Factory;

import javax.inject.Provider;

import elrilin.tripkit.inject.PrintTime;

public final class AgendaRepositoryFactory implements Factory<AgendaItemViewModel> {
    private final Provider<PrintTime> tripKitProvider;

    @Override
    public AgendaItemViewModel get() {
        return createRepository();
    }

    public AgendaRepositoryFactory(Provider<PrintTime> tripKitProvider) {
        this.tripKitProvider = tripKitProvider;
    }

    /**
     * Resolves the PrintTime at call time, so every get() yields a new AgendaItemViewModel
     * built on whatever the provider returns then.
     */
    public AgendaItemViewModel createRepository() {
        return new AgendaItemViewModel(tripKitProvider.get());
    }

    public static AgendaRepositoryFactory newInstance(Provider<PrintTime> tripKitProvider) {
        return new AgendaRepositoryFactory(tripKitProvider);
    }

}
