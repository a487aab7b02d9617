/*
 * Provides an AlertSyncDao by passing the TripGoDatabase2 taken from the provider to
 * AppModule.provideTripGoDao on each get().
 */
package com.ixtevik.android.tripplanner.module;

import elrilin.tripgo.data.alerts.AlertSyncDao;
import elrilin.tripgo.data.locations.TripGoDatabase2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TripGoDataFactory implements Factory<AlertSyncDao> {
  private AppModule appModule;

  private Provider<TripGoDatabase2> provider;

  public TripGoDataFactory(AppModule appModule, Provider<TripGoDatabase2> provider) {
    this.appModule = appModule;
    this.provider = provider;
  }

  @Override
  public AlertSyncDao get() {
    // The database is requested from the provider on every call, and the DAO is not cached here.
    return provideTripGoData(appModule, provider.get());
  }

  public static AlertSyncDao provideTripGoData(AppModule instance, TripGoDatabase2 database) {
    // A null DAO from the module throws NullPointerException here instead of reaching callers.
    return Preconditions.checkNotNull(instance.provideTripGoDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
