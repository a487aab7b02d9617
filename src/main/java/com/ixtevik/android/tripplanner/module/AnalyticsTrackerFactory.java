/*
 * Supplies an analytics Tracker to Dagger: each get() takes a Context from the provider and passes
 * it, with the module, to the static provideAnalyticsTracker, which calls
 * AppServicesModule.provideTracker.
 */
package com.ixtevik.android.tripplanner.module;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements Factory<Tracker> {
  private final AppServicesModule appServicesModule;

  private final Provider<Context> provider;

  public AnalyticsTrackerFactory(AppServicesModule appServicesModule, Provider<Context> provider) {
    this.appServicesModule = appServicesModule;
    this.provider = provider;
  }

  @Override
  public Tracker get() {
    // Nothing is cached here, so each call asks the provider for a Context again and repeats the
    // module call.
    return provideAnalyticsTracker(appServicesModule, provider.get());
  }

  public static AnalyticsTrackerFactory create(AppServicesModule appServicesModule,
      Provider<Context> provider) {
    return new AnalyticsTrackerFactory(appServicesModule, provider);
  }

  public static Tracker provideAnalyticsTracker(AppServicesModule instance, Context context) {
    // A null from provideTracker raises NullPointerException with this message, so the returned
    // Tracker is never null.
    return Preconditions.checkNotNull(instance.provideTracker(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
