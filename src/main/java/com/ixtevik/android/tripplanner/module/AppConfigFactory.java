/*
 * Supplies the RegionService binding by delegating to TripKitModule.provideAppConfig, through
 * either a factory made with create or the static proxy.
 */
package com.ixtevik.android.tripplanner.module;

import com.elrilin.android.tripkit.RegionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppConfigFactory implements Factory<RegionService> {
  private final TripKitModule module;

  public AppConfigFactory(TripKitModule module) {
    this.module = module;
  }

  @Override
  public RegionService get() {
    // Each get() asks the module anew; whether the same RegionService comes back depends on
    // provideAppConfig, and a null return throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideAppConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppConfigFactory create(TripKitModule module) {
    return new AppConfigFactory(module);
  }

  public static RegionService proxyProvideAppConfig(TripKitModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAppConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
