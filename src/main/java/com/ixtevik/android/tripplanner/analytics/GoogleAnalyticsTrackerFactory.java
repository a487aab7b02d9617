/*
 * Dagger factory for GoogleAnalyticsEventTracker, which pairs a Google Analytics Tracker with the
 * SettingsToggles; get() delegates to createTracker(), and newInstance() wraps the constructor.
 */
package com.ixtevik.android.tripplanner.analytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import elrilin.tripgo.settings2.SettingsToggles;

public final class GoogleAnalyticsTrackerFactory implements Factory<GoogleAnalyticsEventTracker> {
    private final Provider<com.google.android.gms.analytics.Tracker> googleAnalyticsProvider;
    private final Provider<SettingsToggles> configProvider;

    @Override
    public GoogleAnalyticsEventTracker get() {
        return createTracker();
    }

    public GoogleAnalyticsTrackerFactory(
            Provider<com.google.android.gms.analytics.Tracker> googleAnalyticsProvider,
            Provider<SettingsToggles> configProvider) {
        this.googleAnalyticsProvider = googleAnalyticsProvider;
        this.configProvider = configProvider;
    }

    public GoogleAnalyticsEventTracker createTracker() {
        // Both providers are resolved immediately rather than through lazy wrappers. Any cost of
        // creating the Tracker or SettingsToggles is therefore paid when this factory is asked for
        // a tracker, and every call yields a new GoogleAnalyticsEventTracker.
        return new GoogleAnalyticsEventTracker(
                googleAnalyticsProvider.get(),
                configProvider.get()
        );
    }

    public static GoogleAnalyticsTrackerFactory newInstance(Provider<com.google.android.gms.analytics.Tracker> googleAnalyticsProvider,
                                                            Provider<SettingsToggles> configProvider) {
        return new GoogleAnalyticsTrackerFactory(googleAnalyticsProvider, configProvider);
    }
}
