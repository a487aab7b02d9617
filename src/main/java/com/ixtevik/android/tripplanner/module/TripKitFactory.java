/*
 * Supplies the b_2 binding: each get() takes a c_2 from the provider and passes it to
 * AppModule.provideTripKit, and create() builds the factory from a module and a provider.
 */
package com.ixtevik.android.tripplanner.module;

import elrilin.tripkit.storage.b_2;
import elrilin.tripkit.storage.c_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TripKitFactory implements Factory<b_2> {
  private final AppModule appModule;

  private final Provider<c_2> provider;

  public TripKitFactory(AppModule appModule, Provider<c_2> provider) {
    this.appModule = appModule;
    this.provider = provider;
  }

  @Override
  public b_2 get() {
    // Nothing is cached between calls, so the provider lookup and module call repeat on every
    // get().
    return provideTripKit(appModule, provider.get());
  }

  public static TripKitFactory create(AppModule appModule, Provider<c_2> provider) {
    return new TripKitFactory(appModule, provider);
  }

  public static b_2 provideTripKit(AppModule instance,
      c_2 tripKitDatabase) {
    // A null from provideTripKit throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideTripKit(tripKitDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
