/*
 * Dagger factory that exposes a NoOpScreenTracker as a ScreenTracker by passing it through
 * ScreenNameModule.asSetScreenName. Each get() fetches the NoOpScreenTracker from its provider and
 * hands it, with the module, to the static provideSinkFromModule. That method can also be called
 * directly, without a factory instance.
 */
package com.ixtevik.android.tripplanner.analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import elrilin.tripgo.onboarding2.NoOpScreenTracker;
import elrilin.tripgo.onboarding2.ScreenTracker;

public final class AnalyticsSinkFactory implements Factory<ScreenTracker> {
    private final ScreenNameModule module;
    private final Provider<NoOpScreenTracker> configProvider;

    @Override
    public ScreenTracker get() {
        return provideSink();
    }

    public AnalyticsSinkFactory(
            ScreenNameModule module,
            Provider<NoOpScreenTracker> configProvider) {
        this.module = module;
        this.configProvider = configProvider;
    }

    public ScreenTracker provideSink() {
        return provideSinkFromModule(module, configProvider.get());
    }

    public static AnalyticsSinkFactory newInstance(ScreenNameModule module, Provider<NoOpScreenTracker> configProvider) {
        return new AnalyticsSinkFactory(module, configProvider);
    }

    public static ScreenTracker provideSinkFromModule(ScreenNameModule module, NoOpScreenTracker screenTracker) {
        // A null from asSetScreenName becomes a NullPointerException carrying this message instead
        // of flowing on to the code that asked for the tracker.
        return Preconditions.checkNotNull(
                module.asSetScreenName(screenTracker), "Cannot return null from a non-@Nullable @Provides method");
    }
}
