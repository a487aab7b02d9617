/*
 * Supplies SharedPreferences to Dagger. Each get call takes a Context from the injected provider
 * and forwards it to TripResultModule.provideSortOrderPreferences, caching nothing, so every call
 * asks the module again.
 */
package com.ixtevik.android.tripplanner.tripresult;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private TripResultModule module;

  private Provider<Context> contextProvider;

  public ProvideSharedPreferencesFactory(
      TripResultModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return ProvideSharedPreferencesFactory.provideSharedPreferences(
        module, contextProvider.get());
  }

  public static SharedPreferences provideSharedPreferences(
      TripResultModule module, Context context) {
    // A null result from the module fails fast with a NullPointerException carrying this message
    // instead of being injected.
    return Preconditions.checkNotNull(
        module.provideSortOrderPreferences(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
