/*
 * Gives Dagger a new RouteRepository on each get(), built from a RouteQueryBuilder and a
 * RoutingStatusStore.
 */
package com.ixtevik.android.tripplanner.routing;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.elrilin.routepersistence.RoutingStatusStore;

public final class ServiceFactory implements Factory<RouteRepository> {
  private final Provider<RouteQueryBuilder> factory;

  private final Provider<RoutingStatusStore> provider;

  public ServiceFactory(Provider<RouteQueryBuilder> factory,
      Provider<RoutingStatusStore> provider) {
    this.factory = factory;
    this.provider = provider;
  }

  @Override
  public RouteRepository get() {
    // Both providers are called here, so a failure in creating either dependency comes out of
    // get().
    return new RouteRepository(factory.get(), provider.get());
  }

  public static ServiceFactory create(Provider<RouteQueryBuilder> factory,
      Provider<RoutingStatusStore> provider) {
    return new ServiceFactory(factory, provider);
  }
}
