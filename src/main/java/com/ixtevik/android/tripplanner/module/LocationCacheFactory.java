/*
 * Yields a LocationCache that AppModule.provideLocationCache builds from a Context resolved
 * through contextProvider. get() forwards to provideLocationCache, which asks for the Context and
 * then calls the static overload.
 */
package com.ixtevik.android.tripplanner.module;

import android.content.Context;

import elrilin.tripgo.data.locations.sources.LocationCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationCacheFactory implements Factory<LocationCache> {
  private AppModule appModule;
  private Provider<Context> contextProvider;

  @Override
  public LocationCache get() {
    return provideLocationCache();
  }

  public LocationCache provideLocationCache() {
    return provideLocationCache(appModule, contextProvider.get());
  }

  public static LocationCache provideLocationCache(AppModule appModule, Context context) {
    // The static form needs no factory instance and rejects a null cache.
    return Preconditions.checkNotNull(appModule.provideLocationCache(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
