/*
 * Dagger factory that builds a DrawableStrategyProvider from Resources.
 */
package com.ixtevik.android.tripplanner.view;

import android.content.res.Resources;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResourceIconProviderFactory implements Factory<DrawableStrategyProvider> {
  private final Provider<Resources> resourcesProvider;

  public ResourceIconProviderFactory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Each call reads Resources from the provider and returns a new DrawableStrategyProvider;
   * nothing is cached between calls.
   */
  @Override public DrawableStrategyProvider get() {
    return new DrawableStrategyProvider(resourcesProvider.get());
  }

  public static ResourceIconProviderFactory create(Provider<Resources> resourcesProvider) {
    return new ResourceIconProviderFactory(resourcesProvider);
  }
}
