/*
 * Dagger factory that binds DefaultAnalyticsConfigurator to the AnalyticsConfigurator type by
 * routing it through AnalyticsImplCaster.asConfigurator. Each get() resolves the default
 * configurator and passes it to the static provideTrackerFromModule.
 */
package com.ixtevik.android.tripplanner.analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements Factory<AnalyticsConfigurator> {
    private AnalyticsImplCaster module;

    private Provider<DefaultAnalyticsConfigurator> analyticsProvider;

    public AnalyticsTrackerFactory(
            AnalyticsImplCaster module,
            Provider<DefaultAnalyticsConfigurator> analyticsProvider) {
        this.module = module;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public AnalyticsConfigurator get() {
        return provideTracker();
    }

    public AnalyticsConfigurator provideTracker() {
        return provideTrackerFromModule(module, analyticsProvider.get());
    }

    public static AnalyticsConfigurator provideTrackerFromModule(AnalyticsImplCaster module, DefaultAnalyticsConfigurator analytics) {
        // The module's result is null-checked, so a null configurator fails here with
        // NullPointerException rather than later at the consumer.
        return Preconditions.checkNotNull(
                module.asConfigurator(analytics),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
