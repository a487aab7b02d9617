package com.ixtevik.android.tripplanner.module;

import com.elrilin.android.tripgo.deeplink.b_2;
import com.elrilin.android.tripgo.deeplink.i;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TripGoServiceFactory implements Factory<i> {
  private AppModule appModule;

  private Provider<b_2> provider;

  @Override
  public i get() {
    return provideTripGoService(appModule, provider.get());
  }

  /**
   * Delegates to AppModule.provideTimeSource with the b_2 source; a null result throws
   * NullPointerException instead of being returned.
   */
  public static i provideTripGoService(AppModule instance, b_2 source) {
    return Preconditions.checkNotNull(instance.provideTimeSource(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
