package com.ixtevik.android.tripplanner.module;

import com.elrilin.routepersistence.c_2;
import com.elrilin.routepersistence.g;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Takes the same c_2 dependency type as RoutePersistenceFactory but returns g through
 * AppModule.provideRouteStore on each get().
 */
public final class RouteStoreFactory implements Factory<g> {
  private final AppModule appModule;

  private final Provider<c_2> provider;

  public RouteStoreFactory(AppModule appModule, Provider<c_2> provider) {
    this.appModule = appModule;
    this.provider = provider;
  }

  @Override
  public g get() {
    return provideRouteStore(appModule, provider.get());
  }

  public static RouteStoreFactory create(AppModule appModule, Provider<c_2> provider) {
    return new RouteStoreFactory(appModule, provider);
  }

  public static g provideRouteStore(AppModule instance,
      c_2 routeDatabase) {
    // A null from provideRouteStore throws NullPointerException with this message instead of
    // reaching consumers.
    return Preconditions.checkNotNull(instance.provideRouteStore(routeDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
