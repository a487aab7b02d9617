/*
 * Builds StopMapHelper objects for dependency injection. create() wraps two providers, and each
 * get() call pulls a Resources and a Picasso from them and constructs a new helper, so nothing is
 * cached here.
 */
package com.ixtevik.android.tripplanner.stop.map;

import android.content.res.Resources;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StopMapHelperFactory implements Factory<StopMapHelper> {
  private final Provider<Resources> resourcesProvider;
  private final Provider<Picasso> picassoProvider;

  public StopMapHelperFactory(Provider<Resources> resourcesProvider, Provider<Picasso> picassoProvider) {
    this.resourcesProvider = resourcesProvider;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public StopMapHelper get() {
    // Resources is fetched before Picasso, matching the constructor's argument order.
    return new StopMapHelper(resourcesProvider.get(), picassoProvider.get());
  }

  public static StopMapHelperFactory create(
      Provider<Resources> resourcesProvider, Provider<Picasso> picassoProvider) {
    return new StopMapHelperFactory(resourcesProvider, picassoProvider);
  }
}
