/*
 * Dagger factory that builds a FirebaseEventTracker from a FirebaseAnalytics instance and the
 * SettingsToggles, each taken from its own provider; get() goes through createTracker().
 */
package com.ixtevik.android.tripplanner.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

import elrilin.tripgo.settings2.SettingsToggles;

public final class FirebaseTrackerFactory implements Factory<FirebaseEventTracker> {
    private final Provider<FirebaseAnalytics> firebaseProvider;
    private final Provider<SettingsToggles> configProvider;

    @Override
    public FirebaseEventTracker get() {
        return createTracker();
    }

    public FirebaseTrackerFactory(
            Provider<FirebaseAnalytics> firebaseProvider,
            Provider<SettingsToggles> configProvider) {
        this.firebaseProvider = firebaseProvider;
        this.configProvider = configProvider;
    }

    public FirebaseEventTracker createTracker() {
        // Both providers are called on every invocation, so each new tracker receives the
        // FirebaseAnalytics and SettingsToggles current at that moment; this factory caches
        // nothing.
        return new FirebaseEventTracker(firebaseProvider.get(), configProvider.get());
    }

    public static FirebaseTrackerFactory newInstance(Provider<FirebaseAnalytics> firebaseProvider,
                                                     Provider<SettingsToggles> configProvider) {
        return new FirebaseTrackerFactory(firebaseProvider, configProvider);
    }

}
