/*
 * Produces a LayoutInflater for Dagger by passing the HomeMapFragment taken from the provider to
 * MapFragmentModule.provideLayoutInflater, through the static provideMapLayoutInflater.
 */
package com.ixtevik.android.tripplanner.module;

import android.view.LayoutInflater;

import com.ixtevik.android.tripplanner.map.HomeMapFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapLayoutInflaterFactory implements Factory<LayoutInflater> {
  private MapFragmentModule mapFragmentModule;

  private Provider<HomeMapFragment> provider;

  public MapLayoutInflaterFactory(
      MapFragmentModule mapFragmentModule,
      Provider<HomeMapFragment> provider) {
    this.mapFragmentModule = mapFragmentModule;
    this.provider = provider;
  }

  @Override
  public LayoutInflater get() {
    // The fragment is taken from the provider at call time rather than at construction, so each
    // get() repeats the lookup.
    return provideMapLayoutInflater(mapFragmentModule, provider.get());
  }

  public static LayoutInflater provideMapLayoutInflater(MapFragmentModule instance,
      HomeMapFragment homeMapFragment) {
    // A null inflater from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideLayoutInflater(homeMapFragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
