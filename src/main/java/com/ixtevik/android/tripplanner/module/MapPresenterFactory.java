/*
 * Binds MarkerInfoWindowAdapter for Dagger: each get() takes a ViewableInfoWindowAdapterWrapper
 * from the provider and passes it to InfoWindowModule.provideInfoWindowAdapter, and the checked
 * result is returned.
 */
package com.ixtevik.android.tripplanner.module;

import com.ixtevik.android.tripplanner.map.MarkerInfoWindowAdapter;
import com.ixtevik.android.tripplanner.map.ViewableInfoWindowAdapterWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapPresenterFactory implements Factory<MarkerInfoWindowAdapter> {
  private InfoWindowModule infoWindowModule;

  private Provider<ViewableInfoWindowAdapterWrapper> provider;

  public MapPresenterFactory(
      InfoWindowModule infoWindowModule,
      Provider<ViewableInfoWindowAdapterWrapper> provider) {
    this.infoWindowModule = infoWindowModule;
    this.provider = provider;
  }

  @Override
  public MarkerInfoWindowAdapter get() {
    // Each get() makes a new wrapper request and a new module call; this factory keeps no adapter
    // between calls.
    return provideMapPresenter(infoWindowModule, provider.get());
  }

  public static MarkerInfoWindowAdapter provideMapPresenter(InfoWindowModule instance,
      ViewableInfoWindowAdapterWrapper viewableInfoWindowAdapterWrapper) {
    // A null adapter from the module becomes a NullPointerException with this message, so callers
    // never get null.
    return Preconditions.checkNotNull(instance.provideInfoWindowAdapter(viewableInfoWindowAdapterWrapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
