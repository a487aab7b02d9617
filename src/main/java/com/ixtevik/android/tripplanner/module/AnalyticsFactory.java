/*
 * Supplies the Analytics instance by delegating to TripKitModule.provideAnalytics, either through
 * a factory made with create and then asked with get(), or through the static proxy, and rejects a
 * null result.
 */
package com.ixtevik.android.tripplanner.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import elrilin.tripkit.analytics.Analytics;

public final class AnalyticsFactory implements Factory<Analytics> {
  private final TripKitModule module;

  public AnalyticsFactory(TripKitModule module) {
    this.module = module;
  }

  @Override
  public Analytics get() {
    // Calls the module again on every get(); a null return throws NullPointerException carrying
    // the message below.
    return Preconditions.checkNotNull(
        module.provideAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AnalyticsFactory create(TripKitModule module) {
    return new AnalyticsFactory(module);
  }

  public static Analytics proxyProvideAnalytics(TripKitModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAnalytics(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
