/*
 * Dagger Factory that builds a new FeedbackContext on each get call from the MapSnapshotter its
 * provider returns at that moment. createWith skips the provider and builds a context directly
 * from the given snapshotter.
 */
package com.ixtevik.android.tripplanner.feedback;

import javax.inject.Provider;

import dagger.internal.Factory;
import elrilin.maps.MapSnapshotter;

public final class FeedbackContextFactory implements Factory<FeedbackContext> {

    private Provider<MapSnapshotter> dependency;

    public FeedbackContextFactory(Provider<MapSnapshotter> dependency) {
        this.dependency = dependency;
    }

    @Override
    public FeedbackContext get() {
        return new FeedbackContext(dependency.get());
    }

    public static FeedbackContext createWith(MapSnapshotter dependency) {
        return new FeedbackContext(dependency);
    }
}
