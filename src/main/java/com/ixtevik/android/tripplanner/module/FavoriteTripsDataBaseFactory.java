/*
 * Creates the FavoriteTripsDataBase from a Context via AppModule.provideFavoriteTripsDatabase.
 * get() resolves a Context and calls the static provider with no caching, so whether one database
 * instance is shared depends on the module or on scoping around this factory.
 * FavoriteTripsRepositoryFactory takes a provider of the same type this factory produces.
 */
package com.ixtevik.android.tripplanner.module;

import android.content.Context;

import elrilin.tripgo.data.favorites.FavoriteTripsDataBase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FavoriteTripsDataBaseFactory implements Factory<FavoriteTripsDataBase> {
  private final AppModule appModule;
  private final Provider<Context> contextProvider;

  public FavoriteTripsDataBaseFactory(AppModule appModule, Provider<Context> contextProvider) {

    this.appModule = appModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public FavoriteTripsDataBase get() {
    return provideFavoriteTripsDataBase();
  }

  public FavoriteTripsDataBase provideFavoriteTripsDataBase() {
    return provideFavoriteTripsDataBase(appModule, contextProvider.get());
  }

  public static FavoriteTripsDataBaseFactory create(AppModule appModule, Provider<Context> contextProvider) {
    return new FavoriteTripsDataBaseFactory(appModule, contextProvider);
  }

  public static FavoriteTripsDataBase provideFavoriteTripsDataBase(AppModule appModule, Context context) {
    // NullPointerException if the module yields null.
    return Preconditions.checkNotNull(appModule.provideFavoriteTripsDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
