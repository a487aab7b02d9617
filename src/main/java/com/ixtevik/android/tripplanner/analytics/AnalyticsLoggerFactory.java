/*
 * Dagger factory that wraps an EventTrackerFactory from the injected provider in a new
 * EventTrackerChain.
 */
package com.ixtevik.android.tripplanner.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsLoggerFactory implements Factory<EventTrackerChain> {
    private final Provider<EventTrackerFactory> loggerProvider;

    @Override
    public EventTrackerChain get() {
        return createLogger();
    }

    public AnalyticsLoggerFactory(Provider<EventTrackerFactory> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    public EventTrackerChain createLogger() {
        // The provider is called on every invocation rather than through a lazy wrapper, so each
        // chain gets whatever EventTrackerFactory the provider returns at that moment.
        return new EventTrackerChain(
                loggerProvider.get()
        );
    }

    public static AnalyticsLoggerFactory newInstance(Provider<EventTrackerFactory> loggerProvider) {
        return new AnalyticsLoggerFactory(loggerProvider);
    }

}
