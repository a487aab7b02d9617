package com.ixtevik.android.tripplanner.tripresult;

import elrilin.tripkit.a2brouting.RoutingHelper;
import elrilin.tripkit.a2brouting.RoutingResponseMapper;

/**
 * Builds a TripPolylineBuilder from the RoutingHelper and RoutingResponseMapper providers. The
 * field named newInstance holds the RoutingHelper provider.
 */
public final class SegmentsProviderFactory implements dagger.a.Factory {
    private final javax.a.Provider<RoutingHelper> newInstance;
    private final javax.a.Provider<RoutingResponseMapper> graphProvider;

    public SegmentsProviderFactory(javax.a.Provider<RoutingHelper> newInstanceProvider, javax.a.Provider<RoutingResponseMapper> graphProvider) {
        this.newInstance = newInstanceProvider;
        this.graphProvider = graphProvider;
    }

    public TripPolylineBuilder newInstance() {
        return new TripPolylineBuilder(this.newInstance.b(), this.graphProvider.b());
    }

    public static SegmentsProviderFactory create(javax.a.Provider<RoutingHelper> newInstanceProvider, javax.a.Provider<RoutingResponseMapper> graphProvider) {
        return new SegmentsProviderFactory(newInstanceProvider, graphProvider);
    }

    /**
     * Delegates to newInstance(), so every call returns a new builder.
     */
    @Override
    public Object b() {
        return this.newInstance();
    }
}
