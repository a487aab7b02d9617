/*
 * Lets Dagger obtain a RouteDatabase from a RouteDatabaseHelper through AppModule; create() builds
 * a factory instance, while the static provideRoutePersistence makes the same module call directly
 * without one.
 */
package com.ixtevik.android.tripplanner.module;

import com.elrilin.routepersistence.RouteDatabaseHelper;
import com.elrilin.routepersistence.RouteDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces RouteDatabase by passing a RouteDatabaseHelper from the provider to AppModule.provideRouteDatabase on every
 * get(); nothing is cached here.
 */
public final class RoutePersistenceFactory implements Factory<RouteDatabase> {
  private final AppModule appModule;

  private final Provider<RouteDatabaseHelper> provider;

  public RoutePersistenceFactory(AppModule appModule, Provider<RouteDatabaseHelper> provider) {
    this.appModule = appModule;
    this.provider = provider;
  }

  @Override
  public RouteDatabase get() {
    // The helper comes from the provider at call time, so a new provider lookup happens for each
    // get().
    return provideRoutePersistence(appModule, provider.get());
  }

  public static RoutePersistenceFactory create(AppModule appModule,
      Provider<RouteDatabaseHelper> provider) {
    return new RoutePersistenceFactory(appModule, provider);
  }

  public static RouteDatabase provideRoutePersistence(AppModule instance,
      RouteDatabaseHelper routeDatabase) {
    // checkNotNull throws NullPointerException with this message when provideRouteDatabase returns
    // null, so dependents never receive a null RouteDatabase.
    return Preconditions.checkNotNull(instance.provideRouteDatabase(routeDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
