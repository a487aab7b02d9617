/*
 * Dagger Factory that produces a new ScreenshotFeedbackBuilder on each get call, using the
 * MapSnapshotter its provider returns at that moment. createWith is a static shortcut that wraps a
 * provider in a new factory.
 */
package com.ixtevik.android.tripplanner.feedback;

import javax.inject.Provider;

import dagger.internal.Factory;
import elrilin.maps.MapSnapshotter;

public final class ShareFactory implements Factory<ScreenshotFeedbackBuilder> {

    private final Provider<MapSnapshotter> dependency;

    public ShareFactory(Provider<MapSnapshotter> dependency) {
        this.dependency = dependency;
    }

    @Override
    public ScreenshotFeedbackBuilder get() {
        return new ScreenshotFeedbackBuilder(dependency.get());
    }

    public static ShareFactory createWith(Provider<MapSnapshotter> dependency) {
        return new ShareFactory(dependency);
    }
}
