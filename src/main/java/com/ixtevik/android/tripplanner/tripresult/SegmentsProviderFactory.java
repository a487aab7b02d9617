/*
 * Builds a TripPolylineBuilder from two providers. get delegates to newInstance, which calls get
 * on the RoutingHelper provider and on the RoutingResponseMapper provider, so each call makes a
 * new builder from whatever those providers return. create is a static shortcut for the
 * constructor.
 */
package com.ixtevik.android.tripplanner.tripresult;

import elrilin.tripkit.a2brouting.RoutingHelper;
import elrilin.tripkit.a2brouting.RoutingResponseMapper;

public final class SegmentsProviderFactory implements dagger.internal.Factory {
    /**
     * Despite the name it shares with the method below, this holds the RoutingHelper provider.
     */
    private final javax.inject.Provider<RoutingHelper> newInstance;
    private final javax.inject.Provider<RoutingResponseMapper> graphProvider;

    public SegmentsProviderFactory(javax.inject.Provider<RoutingHelper> newInstanceProvider, javax.inject.Provider<RoutingResponseMapper> graphProvider) {
        this.newInstance = newInstanceProvider;
        this.graphProvider = graphProvider;
    }

    public TripPolylineBuilder newInstance() {
        return new TripPolylineBuilder(this.newInstance.get(), this.graphProvider.get());
    }

    public static SegmentsProviderFactory create(javax.inject.Provider<RoutingHelper> newInstanceProvider, javax.inject.Provider<RoutingResponseMapper> graphProvider) {
        return new SegmentsProviderFactory(newInstanceProvider, graphProvider);
    }

    @Override
    public Object get() {
        return this.newInstance();
    }
}
