/*
 * Supplies a SimpleCalloutAdapter by calling MapViewModule.provideMapItemFactory on each get();
 * its only dependency is the module captured at construction.
 */
package com.ixtevik.android.tripplanner.module;

import com.ixtevik.android.tripplanner.map.SimpleCalloutAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MapRendererFactory implements Factory<SimpleCalloutAdapter> {
  private MapViewModule mapViewModule;

  public MapRendererFactory(MapViewModule mapViewModule) {
    this.mapViewModule = mapViewModule;
  }

  @Override
  public SimpleCalloutAdapter get() {
    return provideMapRenderer(mapViewModule);
  }

  public static SimpleCalloutAdapter provideMapRenderer(MapViewModule instance) {
    // Rejects a null adapter with a NullPointerException, so the failure shows up at injection
    // time.
    return Preconditions.checkNotNull(instance.provideMapItemFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
