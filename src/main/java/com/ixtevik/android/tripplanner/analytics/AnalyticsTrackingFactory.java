/*
 * Dagger factory that produces the EventTracker. On each get() it pulls an EventTrackerChain from
 * its provider and lets AnalyticsModule.provideEventTracker turn it into an EventTracker. The
 * static provideTrackingFromModule holds that logic so it can run with an explicit module and
 * chain.
 */
package com.ixtevik.android.tripplanner.analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import elrilin.tripgo.onboarding2.EventTracker;

public final class AnalyticsTrackingFactory implements Factory<EventTracker> {
    private final AnalyticsModule module;
    private final Provider<EventTrackerChain> loggerProvider;

    @Override
    public EventTracker get() {
        return provideTracking();
    }

    public AnalyticsTrackingFactory(
            AnalyticsModule module,
            Provider<EventTrackerChain> loggerProvider) {
        this.module = module;
        this.loggerProvider = loggerProvider;
    }

    public EventTracker provideTracking() {
        return provideTrackingFromModule(module, loggerProvider.get());
    }

    public static AnalyticsTrackingFactory newInstance(AnalyticsModule module, Provider<EventTrackerChain> loggerProvider) {
        return new AnalyticsTrackingFactory(module, loggerProvider);
    }

    public static EventTracker provideTrackingFromModule(AnalyticsModule module, EventTrackerChain eventTrackerChain) {
        // Throws NullPointerException with this message when provideEventTracker returns null.
        return Preconditions.checkNotNull(
                module.provideEventTracker(eventTrackerChain), "Cannot return null from a non-@Nullable @Provides method");
    }
}
