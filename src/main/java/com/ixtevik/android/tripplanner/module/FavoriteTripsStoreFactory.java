/*
 * Builds a FavoriteWithLocationExistsRepository from a Context and a FavoriteRepository through
 * AppModule.provideFavoritesRepository. The three fields are assigned only inside create(), and
 * get() reads all of them. Instances should therefore come from create() so the fields are set
 * before get() is called.
 */
package com.ixtevik.android.tripplanner.module;

import android.content.Context;

import com.ixtevik.android.tripplanner.favorites.FavoriteRepository;

import elrilin.tripgo.favorites.FavoriteWithLocationExistsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FavoriteTripsStoreFactory implements Factory<FavoriteWithLocationExistsRepository> {
  private AppModule appModule;
  private Provider<Context> contextProvider;
  private Provider<FavoriteRepository> favoritesProvider;

  public static FavoriteTripsStoreFactory create(AppModule appModule, Provider<Context> contextProvider, Provider<FavoriteRepository> favoritesProvider) {
    FavoriteTripsStoreFactory factory = new FavoriteTripsStoreFactory();
    factory.appModule = appModule;
    factory.contextProvider = contextProvider;
    factory.favoritesProvider = favoritesProvider;
    return factory;
  }

  @Override
  public FavoriteWithLocationExistsRepository get() {
    return provideFavoriteTripsStore();
  }

  public FavoriteWithLocationExistsRepository provideFavoriteTripsStore() {
    // The Context is resolved before the FavoriteRepository, following Java's left-to-right
    // argument order, and both are fetched again on every get().
    return provideFavoriteTripsStore(appModule, contextProvider.get(), favoritesProvider.get());
  }

  public static FavoriteWithLocationExistsRepository provideFavoriteTripsStore(AppModule appModule, Context context, FavoriteRepository favoriteRepository) {
    return Preconditions.checkNotNull(appModule.provideFavoritesRepository(context, favoriteRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
