/*
 * Produces a RoutingStatusStore for Dagger from a RouteDatabaseHelper. The static
 * provideRouteStore can be called directly, while create() wraps the module and provider in a
 * factory whose get() repeats the provider lookup and module call each time.
 */
package com.ixtevik.android.tripplanner.module;

import com.elrilin.routepersistence.RouteDatabaseHelper;
import com.elrilin.routepersistence.RoutingStatusStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Takes the same RouteDatabaseHelper dependency type as RoutePersistenceFactory but returns g through
 * AppModule.provideRouteStore on each get().
 */
public final class RouteStoreFactory implements Factory<RoutingStatusStore> {
  private final AppModule appModule;

  private final Provider<RouteDatabaseHelper> provider;

  public RouteStoreFactory(AppModule appModule, Provider<RouteDatabaseHelper> provider) {
    this.appModule = appModule;
    this.provider = provider;
  }

  @Override
  public RoutingStatusStore get() {
    // The helper is fetched on every call and the result is not kept, so repeated calls produce
    // repeated module calls.
    return provideRouteStore(appModule, provider.get());
  }

  public static RouteStoreFactory create(AppModule appModule, Provider<RouteDatabaseHelper> provider) {
    return new RouteStoreFactory(appModule, provider);
  }

  public static RoutingStatusStore provideRouteStore(AppModule instance,
      RouteDatabaseHelper routeDatabase) {
    // A null from AppModule.provideRouteStore is turned into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideRouteStore(routeDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
