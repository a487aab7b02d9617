/*
 * Produces a LocationHelper from a Context via AppModule.provideLocationHelper. get() resolves the
 * Context first, then calls the static overload, which returns the helper.
 */
package com.ixtevik.android.tripplanner.module;

import android.content.Context;

import elrilin.tripgo.data.locations.sources.LocationHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LocationHelperFactory implements Factory<LocationHelper> {
  private AppModule appModule;
  private Provider<Context> contextProvider;

  @Override
  public LocationHelper get() {
    return provideLocationHelper();
  }

  public LocationHelper provideLocationHelper() {
    return provideLocationHelper(appModule, contextProvider.get());
  }

  public static LocationHelper provideLocationHelper(AppModule appModule, Context context) {
    // A null helper from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(appModule.provideLocationHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
