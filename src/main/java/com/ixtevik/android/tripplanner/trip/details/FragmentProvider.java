/*
 * Supplies a TimeLabelRenderer from TripModule.provideTimeLabelRenderer, which takes no other
 * dependency; a null result throws a NullPointerException instead of being returned.
 */
package com.ixtevik.android.tripplanner.trip.details;

import com.ixtevik.android.tripplanner.fragment.TimeLabelRenderer;

public final class FragmentProvider implements dagger.internal.Factory {
  private TripModule module;

  public FragmentProvider(TripModule module) {
    this.module = module;
  }

  public TimeLabelRenderer get() {
    return provideValue(module);
  }

  public static TimeLabelRenderer provideValue(TripModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideTimeLabelRenderer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
