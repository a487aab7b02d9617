/*
 * Supplies a CursorToServiceConverter by passing the Gson from its provider to
 * TimetableModule.provideCursorToServiceConverter; the static proxy accepts the Gson directly.
 */
package com.ixtevik.android.tripplanner.module;

import com.ixtevik.android.tripplanner.database.CursorToServiceConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TripPreferencesFactory implements Factory<CursorToServiceConverter> {
  private TimetableModule module;

  private Provider<com.google.gson.Gson> gsonProvider;

  public TripPreferencesFactory(TimetableModule module, Provider<com.google.gson.Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  /**
   * create only wraps the constructor and, like it, resolves nothing, so no Gson is needed until
   * get().
   */
  public static TripPreferencesFactory create(TimetableModule module, Provider<com.google.gson.Gson> gsonProvider) {
    return new TripPreferencesFactory(module, gsonProvider);
  }

  @Override
  public CursorToServiceConverter get() {
    // Gson is taken from its provider at each get() and the module builds the converter from it; a
    // null converter throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCursorToServiceConverter(gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CursorToServiceConverter proxyProvideCursorToServiceConverter(TimetableModule instance, com.google.gson.Gson gson) {
    return Preconditions.checkNotNull(
        instance.provideCursorToServiceConverter(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
