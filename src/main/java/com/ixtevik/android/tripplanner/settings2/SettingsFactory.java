/*
 * Constructs a new Settings from Resources and SharedPreferences pulled from their providers at
 * call time, Resources first. Nothing is cached, so each get() yields a separate instance, and
 * create() is a static shortcut for the constructor.
 */
package com.ixtevik.android.tripplanner.settings2;

import android.content.SharedPreferences;
import android.content.res.Resources;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsFactory implements Factory {
  private final Provider<Resources> resourcesProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SettingsFactory(
      Provider<Resources> resourcesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.resourcesProvider = resourcesProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * No null check is needed on the result, because a constructor call cannot return null.
   */
  public Settings provide() {
    return new Settings(resourcesProvider.get(), sharedPreferencesProvider.get());
  }

  public static SettingsFactory create(
      Provider<Resources> resourcesProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SettingsFactory(resourcesProvider, sharedPreferencesProvider);
  }
}
