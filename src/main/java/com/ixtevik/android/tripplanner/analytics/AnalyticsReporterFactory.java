/*
 * Dagger factory that builds an EventTrackerFactory from two tracker providers, one for Firebase
 * and one for Google Analytics; get() delegates to createReporter().
 */
package com.ixtevik.android.tripplanner.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsReporterFactory implements Factory<EventTrackerFactory> {
    private final Provider<FirebaseEventTracker> sessionProvider;
    private final Provider<GoogleAnalyticsEventTracker> eventProvider;

    @Override
    public EventTrackerFactory get() {
        return createReporter();
    }

    public AnalyticsReporterFactory(
            Provider<FirebaseEventTracker> sessionProvider,
            Provider<GoogleAnalyticsEventTracker> eventProvider) {
        this.sessionProvider = sessionProvider;
        this.eventProvider = eventProvider;
    }

    public EventTrackerFactory createReporter() {
        // Both providers are wrapped in DoubleCheck.lazy, so neither FirebaseEventTracker nor
        // GoogleAnalyticsEventTracker is obtained until the EventTrackerFactory first asks for it.
        // Each is then cached for that EventTrackerFactory.
        return new EventTrackerFactory(
                dagger.internal.DoubleCheck.lazy(sessionProvider),
                dagger.internal.DoubleCheck.lazy(eventProvider)
        );
    }

    public static AnalyticsReporterFactory newInstance(Provider<FirebaseEventTracker> sessionProvider,
                                                       Provider<GoogleAnalyticsEventTracker> eventProvider) {
        return new AnalyticsReporterFactory(sessionProvider, eventProvider);
    }

}
