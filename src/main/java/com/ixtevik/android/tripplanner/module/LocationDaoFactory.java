/*
 * Obtains a StopRelationDao from the TripGoDatabase2 binding by calling
 * AppModule.provideTripGoSecondaryDao. The database comes from the same provider type
 * BikePodsRepositoryFactory uses, so both read from whatever TripGoDatabase2 the graph supplies.
 */
package com.ixtevik.android.tripplanner.module;

import elrilin.tripgo.data.locations.TripGoDatabase2;
import elrilin.tripgo.data.alerts.StopRelationDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationDaoFactory implements Factory<StopRelationDao> {
  private AppModule appModule;
  private Provider<TripGoDatabase2> databaseProvider;

  public LocationDaoFactory(AppModule appModule, Provider<TripGoDatabase2> databaseProvider) {
    this.appModule = appModule;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public StopRelationDao get() {
    return provideLocationDao();
  }

  public StopRelationDao provideLocationDao() {
    // The database is resolved on each call and passed straight through.
    return provideLocationDao(appModule, databaseProvider.get());
  }

  public static StopRelationDao provideLocationDao(AppModule appModule, TripGoDatabase2 database) {
    return Preconditions.checkNotNull(appModule.provideTripGoSecondaryDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
