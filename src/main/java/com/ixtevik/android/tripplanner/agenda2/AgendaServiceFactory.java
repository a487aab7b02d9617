/*
 * Dagger factory for SegmentsViewModel holding a single PrintTime provider; get() routes through
 * createService(), and newInstance() wraps the constructor.
 */
package com.ixtevik.android.tripplanner.agenda2;

import dagger.internal.Factory;

import javax.inject.Provider;

import elrilin.tripkit.inject.PrintTime;

/**
 * Produces a SegmentsViewModel, building a new one on every get() call from the PrintTime
 * provider.
 */
public final class AgendaServiceFactory implements Factory<SegmentsViewModel> {
    private final Provider<PrintTime> tripKitProvider;

    @Override
    public SegmentsViewModel get() {
        return createService();
    }

    public AgendaServiceFactory(Provider<PrintTime> tripKitProvider) {
        this.tripKitProvider = tripKitProvider;
    }

    public SegmentsViewModel createService() {
        // Building the view model does not touch the provider, because the PrintTime sits behind
        // DoubleCheck.lazy; the first Lazy.get() inside it resolves and caches the value.
        return new SegmentsViewModel(
                dagger.internal.DoubleCheck.lazy(tripKitProvider)
        );
    }

    public static AgendaServiceFactory newInstance(Provider<PrintTime> tripKitProvider) {
        return new AgendaServiceFactory(tripKitProvider);
    }

}
