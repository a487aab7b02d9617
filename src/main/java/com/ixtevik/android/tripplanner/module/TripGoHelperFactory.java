/*
 * Supplies the h binding by passing a Context from the provider to
 * AppModule.provideCurrentTimeZoneClock on each get().
 */
package com.ixtevik.android.tripplanner.module;

import android.content.Context;

import com.elrilin.android.tripgo.deeplink.h;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TripGoHelperFactory implements Factory<h> {
  private AppModule appModule;

  private Provider<Context> provider;

  public TripGoHelperFactory(AppModule appModule, Provider<Context> provider) {
    this.appModule = appModule;
    this.provider = provider;
  }

  @Override
  public h get() {
    return provideTripGoHelper(appModule, provider.get());
  }

  public static h provideTripGoHelper(AppModule instance, Context context) {
    // The module result is checked, so a null value throws NullPointerException with this message
    // rather than being injected.
    return Preconditions.checkNotNull(instance.provideCurrentTimeZoneClock(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
