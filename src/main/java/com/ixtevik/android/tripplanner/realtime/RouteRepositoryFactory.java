/*
 * Builds a new RealTimeViewModel around a RealTimeChoreographer taken from its provider on every
 * get() or provide() call; create() only wraps a provider in a factory. No null check is applied
 * here.
 */
package com.ixtevik.android.tripplanner.realtime;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RouteRepositoryFactory implements Factory {
    private final Provider<RealTimeChoreographer> choreographerProvider;

    public RouteRepositoryFactory(Provider<RealTimeChoreographer> choreographerProvider) {
        this.choreographerProvider = choreographerProvider;
    }

    @Override
    public Object get() {
        return provide();
    }

    public RealTimeViewModel provide() {
        return new RealTimeViewModel(this.choreographerProvider.get());
    }

    public static RouteRepositoryFactory create(Provider<RealTimeChoreographer> choreographerProvider) {
        return new RouteRepositoryFactory(choreographerProvider);
    }
}
