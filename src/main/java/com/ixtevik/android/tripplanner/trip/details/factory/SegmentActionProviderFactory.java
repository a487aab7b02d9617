/*
 * Dagger factory that creates a new SegmentActionProvider per get() call, handing it the Context
 * supplied by the injected provider.
 */
package com.ixtevik.android.tripplanner.trip.details.factory;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SegmentActionProviderFactory implements Factory<SegmentActionProvider> {
  private final Provider<Context> contextProvider;

  public SegmentActionProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SegmentActionProvider get() {
    // The Context is fetched from the provider on each call, not stored when the factory is built.
    return new SegmentActionProvider(contextProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static SegmentActionProviderFactory create(Provider<Context> contextProvider) {
    return new SegmentActionProviderFactory(contextProvider);
  }
}
