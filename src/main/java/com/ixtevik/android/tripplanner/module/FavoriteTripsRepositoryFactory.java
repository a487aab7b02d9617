/*
 * Produces a FavoriteTripRepository layered over a FavoriteTripsDataBase, the type
 * FavoriteTripsDataBaseFactory builds. get() resolves the database from databaseProvider and hands
 * it to AppModule.provideFavoriteTripsRepository. The static overload accepts a database that has
 * already been resolved.
 */
package com.ixtevik.android.tripplanner.module;

import elrilin.tripgo.data.favorites.FavoriteTripsDataBase;
import elrilin.tripgo.favorites.FavoriteTripRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FavoriteTripsRepositoryFactory implements Factory<FavoriteTripRepository> {
  private final AppModule appModule;
  private final Provider<FavoriteTripsDataBase> databaseProvider;

  public FavoriteTripsRepositoryFactory(AppModule appModule, Provider<FavoriteTripsDataBase> databaseProvider) {

    this.appModule = appModule;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public FavoriteTripRepository get() {
    return provideFavoriteTripsRepository();
  }

  public FavoriteTripRepository provideFavoriteTripsRepository() {
    // The database is fetched on each call, before the module method runs, so a failing database
    // provider stops the repository from being built.
    return provideFavoriteTripsRepository(appModule, databaseProvider.get());
  }

  public static FavoriteTripsRepositoryFactory create(AppModule appModule, Provider<FavoriteTripsDataBase> databaseProvider) {
    return new FavoriteTripsRepositoryFactory(appModule, databaseProvider);
  }

  public static FavoriteTripRepository provideFavoriteTripsRepository(AppModule appModule, FavoriteTripsDataBase database) {
    return Preconditions.checkNotNull(appModule.provideFavoriteTripsRepository(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
