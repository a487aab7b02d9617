/*
 * Creates a BookedTripsRepository by giving MyBookingsModule a RouteStore taken from its provider.
 * create() wraps the two dependencies in a new factory, and the static proxy builds the repository
 * directly from a RouteStore already in hand. Both paths reject a null from the module with a
 * NullPointerException.
 */
package com.ixtevik.android.tripplanner.mybookings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RoutePersistenceFactory implements Factory {
  private final MyBookingsModule module;

  private final Provider<com.elrilin.routepersistence.RouteStore> routePersistenceProvider;

  public RoutePersistenceFactory(
      MyBookingsModule module, Provider<com.elrilin.routepersistence.RouteStore> routePersistenceProvider) {
    this.module = module;
    this.routePersistenceProvider = routePersistenceProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * The RouteStore is fetched on each call, so the module receives whatever instance the provider
   * returns at that moment.
   */
  public BookedTripsRepository provide() {
    return Preconditions.checkNotNull(
        module.createBookedTripsRepository(routePersistenceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RoutePersistenceFactory create(
      MyBookingsModule module, Provider<com.elrilin.routepersistence.RouteStore> routePersistenceProvider) {
    return new RoutePersistenceFactory(module, routePersistenceProvider);
  }

  public static BookedTripsRepository proxyProvideRoutePersistence(
      MyBookingsModule instance, com.elrilin.routepersistence.RouteStore routePersistence) {
    return Preconditions.checkNotNull(
        instance.createBookedTripsRepository(routePersistence),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
