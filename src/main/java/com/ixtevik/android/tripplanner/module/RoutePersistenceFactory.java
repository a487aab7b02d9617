package com.ixtevik.android.tripplanner.module;

import com.elrilin.routepersistence.c_2;
import com.elrilin.routepersistence.d_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces d_2 by passing a c_2 from the provider to AppModule.provideRouteDatabase on every
 * get(); nothing is cached here.
 */
public final class RoutePersistenceFactory implements Factory<d_2> {
  private final AppModule appModule;

  private final Provider<c_2> provider;

  public RoutePersistenceFactory(AppModule appModule, Provider<c_2> provider) {
    this.appModule = appModule;
    this.provider = provider;
  }

  @Override
  public d_2 get() {
    return provideRoutePersistence(appModule, provider.get());
  }

  public static RoutePersistenceFactory create(AppModule appModule,
      Provider<c_2> provider) {
    return new RoutePersistenceFactory(appModule, provider);
  }

  public static d_2 provideRoutePersistence(AppModule instance,
      c_2 routeDatabase) {
    // A null from the module throws NullPointerException with this message, so a null is never
    // injected.
    return Preconditions.checkNotNull(instance.provideRouteDatabase(routeDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
