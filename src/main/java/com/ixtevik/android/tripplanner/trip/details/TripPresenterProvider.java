package com.ixtevik.android.tripplanner.trip.details;

import com.ixtevik.android.tripplanner.adapter.AlertInfoWindowAdapter;

/**
 * Supplies the module's AlertInfoWindowAdapter, asking the module on every get().
 */
public final class TripPresenterProvider implements dagger.a.c_2 {
  private TripModule module;

  @Override
  public Object b() {
    return get();
  }

  public AlertInfoWindowAdapter get() {
    return provideValue(module);
  }

  public static AlertInfoWindowAdapter provideValue(TripModule instance) {
    return dagger.a.g.a(instance.provideAlertInfoWindowAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
