/*
 * Supplies a BikePodLocationRepository to a Dagger graph by pulling a TripGoDatabase2 from its
 * provider and handing it to AppModule.provideBikePodsRepository. The instance get() delegates to
 * the no-arg provide method, which resolves the database and then calls the static variant.
 * Nothing is cached here, so each get() asks the module again.
 */
package com.ixtevik.android.tripplanner.module;

import elrilin.tripgo.data.locations.TripGoDatabase2;
import elrilin.tripgo.data.locations.bikepods.BikePodLocationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BikePodsRepositoryFactory implements Factory<BikePodLocationRepository> {
  private final AppModule appModule;
  private final Provider<TripGoDatabase2> databaseProvider;

  public BikePodsRepositoryFactory(AppModule appModule, Provider<TripGoDatabase2> databaseProvider) {

    this.appModule = appModule;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BikePodLocationRepository get() {
    return provideBikePodsRepository();
  }

  public BikePodLocationRepository provideBikePodsRepository() {
    return provideBikePodsRepository(appModule, databaseProvider.get());
  }

  public static BikePodsRepositoryFactory create(AppModule appModule, Provider<TripGoDatabase2> databaseProvider) {
    return new BikePodsRepositoryFactory(appModule, databaseProvider);
  }

  public static BikePodLocationRepository provideBikePodsRepository(AppModule appModule, TripGoDatabase2 database) {
    // A null from the module fails here with a NullPointerException carrying this message instead
    // of being injected.
    return Preconditions.checkNotNull(appModule.provideBikePodsRepository(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
