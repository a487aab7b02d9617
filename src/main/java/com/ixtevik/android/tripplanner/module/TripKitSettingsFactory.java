/*
 * Supplies TripKitSettings by delegating to TripKitModule.provideTripKitSettings, through a
 * factory made with create or the static proxy.
 */
package com.ixtevik.android.tripplanner.module;

import com.elrilin.android.tripkit.TripKitSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TripKitSettingsFactory implements Factory<TripKitSettings> {
  private TripKitModule module;

  public TripKitSettingsFactory(TripKitModule module) {
    this.module = module;
  }

  @Override
  public TripKitSettings get() {
    // No dependencies are resolved; each get() calls the module again, and a null result throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideTripKitSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TripKitSettingsFactory create(TripKitModule module) {
    return new TripKitSettingsFactory(module);
  }

  public static TripKitSettings proxyProvideTripKitSettings(TripKitModule instance) {
    return Preconditions.checkNotNull(
        instance.provideTripKitSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
