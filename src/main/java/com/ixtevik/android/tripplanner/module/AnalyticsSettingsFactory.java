/*
 * Produces the JsonSerializable binding by calling TripKitModule.provideAnalyticsSettings with a
 * Context, SharedPreferences and TripPreferences taken from their providers. The get() path
 * resolves all three dependencies only when it runs. The static proxy takes values the caller has
 * already resolved, so callers holding plain objects can skip the Provider layer.
 */
package com.ixtevik.android.tripplanner.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrilin.android.tripkit.TripPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.agenda.JsonSerializable;

public final class AnalyticsSettingsFactory implements Factory<JsonSerializable> {
  private TripKitModule module;

  private Provider<Context> contextProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<TripPreferences> tripPreferencesProvider;

  public AnalyticsSettingsFactory(
      TripKitModule module,
      Provider<Context> contextProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TripPreferences> tripPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.tripPreferencesProvider = tripPreferencesProvider;
  }

  @Override
  public JsonSerializable get() {
    // The providers are asked in argument order, context first, each time get() runs, so an
    // exception from any of them stops the call before the module is reached; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideAnalyticsSettings(contextProvider.get(), sharedPreferencesProvider.get(), tripPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static JsonSerializable proxyProvideAnalyticsSettings(TripKitModule instance, Context context, SharedPreferences sharedPreferences, TripPreferences tripPreferences) {
    return Preconditions.checkNotNull(
        instance.provideAnalyticsSettings(context, sharedPreferences, tripPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
