/*
 * Builds a TimeTagRefresher for Dagger from a CurrentTimeSupplier: get() takes the supplier from
 * the provider and forwards it, with the module, to the static provideTripGoService.
 */
package com.ixtevik.android.tripplanner.module;

import com.elrilin.android.tripgo.deeplink.CurrentTimeSupplier;
import com.elrilin.android.tripgo.deeplink.TimeTagRefresher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TripGoServiceFactory implements Factory<TimeTagRefresher> {
  private AppModule appModule;

  private Provider<CurrentTimeSupplier> provider;

  public TripGoServiceFactory(AppModule appModule, Provider<CurrentTimeSupplier> provider) {
    this.appModule = appModule;
    this.provider = provider;
  }

  @Override
  public TimeTagRefresher get() {
    // No result is kept between calls, so each injection gets whatever the module returns for a
    // freshly provided supplier.
    return provideTripGoService(appModule, provider.get());
  }

  /**
   * Delegates to AppModule.provideTimeSource with the CurrentTimeSupplier source; a null result throws
   * NullPointerException instead of being returned.
   */
  public static TimeTagRefresher provideTripGoService(AppModule instance, CurrentTimeSupplier source) {
    return Preconditions.checkNotNull(instance.provideTimeSource(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
