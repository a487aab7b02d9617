/*
 * Returns a new RealTimeViewModelFactory on each call and hands it the RealTimeViewModel provider
 * itself rather than a resolved view model, which leaves resolution to that factory.
 */
package com.ixtevik.android.tripplanner.realtime;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TripRepositoryFactory implements Factory {
    private final Provider<RealTimeViewModel> viewModelProvider;

    public TripRepositoryFactory(Provider<RealTimeViewModel> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public Object get() {
        return provide();
    }

    public RealTimeViewModelFactory provide() {
        return new RealTimeViewModelFactory(this.viewModelProvider);
    }

    public static TripRepositoryFactory create(Provider<RealTimeViewModel> viewModelProvider) {
        return new TripRepositoryFactory(viewModelProvider);
    }
}
