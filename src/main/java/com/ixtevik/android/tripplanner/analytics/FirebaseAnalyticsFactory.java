/*
 * Dagger factory for FirebaseAnalytics: get() resolves a Context from its provider and asks
 * AnalyticsModule.provideFirebaseAnalytics to build the instance from it. The work sits in the
 * static provideFirebaseAnalyticsFromModule so it can be called with an explicit module and
 * Context; newInstance() only wraps the constructor.
 */
package com.ixtevik.android.tripplanner.analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
    private final AnalyticsModule module;
    private final Provider<Context> contextProvider;

    @Override
    public FirebaseAnalytics get() {
        return provideFirebaseAnalytics();
    }

    public FirebaseAnalyticsFactory(AnalyticsModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public FirebaseAnalytics provideFirebaseAnalytics() {
        return provideFirebaseAnalyticsFromModule(module, contextProvider.get());
    }

    public static FirebaseAnalyticsFactory newInstance(AnalyticsModule module, Provider<Context> contextProvider) {
        return new FirebaseAnalyticsFactory(module, contextProvider);
    }

    public static FirebaseAnalytics provideFirebaseAnalyticsFromModule(AnalyticsModule module, Context context) {
        // A null FirebaseAnalytics from the module is turned into a NullPointerException carrying
        // this message.
        return Preconditions.checkNotNull(
                module.provideFirebaseAnalytics(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
