/*
 * Supplies a StopDao: each get() takes the TripGoDatabase2 from its provider and asks
 * OptusTimetablesModule.provideStopLocationDao for a DAO on that database. If the module returns
 * null, the call fails here with a NullPointerException.
 */
package com.ixtevik.android.tripplanner.optustimetables;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import elrilin.tripgo.data.locations.TripGoDatabase2;
import elrilin.tripgo.data.stops.StopDao;

public final class StopRepositoryProvider implements Factory<StopDao> {
  private OptusTimetablesModule module;

  private Provider<TripGoDatabase2> database;

  public StopRepositoryProvider(OptusTimetablesModule module, Provider<TripGoDatabase2> database) {
    this.module = module;
    this.database = database;
  }

  @Override
  public StopDao get() {
    return provideStopRepository(module, database.get());
  }

  public static StopDao provideStopRepository(OptusTimetablesModule module, TripGoDatabase2 database) {
    return Preconditions.checkNotNull(module.provideStopLocationDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
