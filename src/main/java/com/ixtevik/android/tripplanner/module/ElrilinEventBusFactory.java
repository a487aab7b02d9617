/*
 * Hands Dagger a MapSnapshotter through the static provideElrilinEventBus, which generated code
 * can call directly or reach through a factory made by create().
 */
package com.ixtevik.android.tripplanner.module;

import elrilin.maps.MapSnapshotter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This factory has no dependencies: every get() simply returns whatever
 * AppModule.provideElrilinEventSource yields.
 */
public final class ElrilinEventBusFactory implements Factory<MapSnapshotter> {
  private final AppModule appModule;

  public ElrilinEventBusFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  @Override
  public MapSnapshotter get() {
    return provideElrilinEventBus(appModule);
  }

  public static ElrilinEventBusFactory create(AppModule appModule) {
    return new ElrilinEventBusFactory(appModule);
  }

  public static MapSnapshotter provideElrilinEventBus(AppModule instance) {
    // The module result is checked, so a null MapSnapshotter fails at injection time with a
    // NullPointerException rather than being handed out.
    return Preconditions.checkNotNull(instance.provideElrilinEventSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
