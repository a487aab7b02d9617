/*
 * Supplies TripKitEvents by delegating to TripKitModule.provideTripKitEvents, through a factory
 * made with create or the static proxy.
 */
package com.ixtevik.android.tripplanner.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import elrilin.tripkit.events.TripKitEvents;

public final class TripKitEventsFactory implements Factory<TripKitEvents> {
  private final TripKitModule module;

  public TripKitEventsFactory(TripKitModule module) {
    this.module = module;
  }

  @Override
  public TripKitEvents get() {
    // The module is invoked on every get(); a null from provideTripKitEvents throws
    // NullPointerException here instead of being passed on.
    return Preconditions.checkNotNull(
        module.provideTripKitEvents(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TripKitEventsFactory create(TripKitModule module) {
    return new TripKitEventsFactory(module);
  }

  public static TripKitEvents proxyProvideTripKitEvents(TripKitModule instance) {
    return Preconditions.checkNotNull(
        instance.provideTripKitEvents(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
