/*
 * Supplies the Routing binding by delegating to TripKitModule.provideRouting, through a factory
 * made with create or the static proxy.
 */
package com.ixtevik.android.tripplanner.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import elrilin.tripkit.a2brouting.Routing;

public final class RoutingFactory implements Factory<Routing> {
  private final TripKitModule module;

  public RoutingFactory(TripKitModule module) {
    this.module = module;
  }

  @Override
  public Routing get() {
    // The module is called on every get(); a null Routing throws NullPointerException with the
    // message below.
    return Preconditions.checkNotNull(
        module.provideRouting(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RoutingFactory create(TripKitModule module) {
    return new RoutingFactory(module);
  }

  public static Routing proxyProvideRouting(TripKitModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRouting(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
