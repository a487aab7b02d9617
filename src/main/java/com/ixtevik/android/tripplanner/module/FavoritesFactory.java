/*
 * Builds a StopNameProvider for Dagger from Android Resources: get() fetches Resources from the
 * provider and passes them to AppServicesModule.provideStopNameDelegate through the static
 * provideFavorites.
 */
package com.ixtevik.android.tripplanner.module;

import android.content.res.Resources;

import com.ixtevik.android.tripplanner.favorites.StopNameProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoritesFactory implements Factory<StopNameProvider> {
  private final AppServicesModule appServicesModule;

  private final Provider<Resources> provider;

  public FavoritesFactory(AppServicesModule appServicesModule, Provider<Resources> provider) {
    this.appServicesModule = appServicesModule;
    this.provider = provider;
  }

  @Override
  public StopNameProvider get() {
    // Resources are requested on each call, so every injection repeats the module call; nothing is
    // cached in this factory.
    return provideFavorites(appServicesModule, provider.get());
  }

  public static FavoritesFactory create(AppServicesModule appServicesModule,
      Provider<Resources> provider) {
    return new FavoritesFactory(appServicesModule, provider);
  }

  public static StopNameProvider provideFavorites(AppServicesModule instance, Resources resources) {
    // A null from the module raises NullPointerException with the message below, so get() never
    // returns null.
    return Preconditions.checkNotNull(instance.provideStopNameDelegate(resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
