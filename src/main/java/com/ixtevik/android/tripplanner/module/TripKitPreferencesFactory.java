/*
 * Supplies TripPreferences by passing the Context from its provider to
 * TripKitModule.provideTripPreferences. This is the same type that AnalyticsSettingsFactory and
 * ObservableTripKitPreferencesFactory take through providers.
 */
package com.ixtevik.android.tripplanner.module;

import android.content.Context;

import com.elrilin.android.tripkit.TripPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TripKitPreferencesFactory implements Factory<TripPreferences> {
  private final TripKitModule module;

  private final Provider<Context> contextProvider;

  public TripKitPreferencesFactory(TripKitModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TripPreferences get() {
    // The Context is resolved on each get() and the module called again; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideTripPreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TripKitPreferencesFactory create(TripKitModule module, Provider<Context> contextProvider) {
    return new TripKitPreferencesFactory(module, contextProvider);
  }

  public static TripPreferences proxyProvideTripPreferences(TripKitModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideTripPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
