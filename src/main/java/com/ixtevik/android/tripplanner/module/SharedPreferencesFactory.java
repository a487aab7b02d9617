/*
 * Supplies SharedPreferences by passing a Context from its provider to
 * RoutingPrefsModule.provideRoutingPrefs. The factory is built with create or the constructor, and
 * the static proxy serves callers that already hold a Context.
 */
package com.ixtevik.android.tripplanner.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final RoutingPrefsModule module;

  private final Provider<Context> contextProvider;

  public SharedPreferencesFactory(RoutingPrefsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Context is resolved when get() runs rather than at construction, so the factory can be
    // built before a Context is obtained from its provider; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRoutingPrefs(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SharedPreferencesFactory create(RoutingPrefsModule module, Provider<Context> contextProvider) {
    return new SharedPreferencesFactory(module, contextProvider);
  }

  public static SharedPreferences proxyProvideRoutingPrefs(RoutingPrefsModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideRoutingPrefs(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
