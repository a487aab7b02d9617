/*
 * Exposes the TripKit returned by TripKitModule.provideTripKit, which takes no arguments, so no
 * providers are resolved. tripKitModule is set only by create(), so instances should be obtained
 * there before get() is called.
 */
package com.ixtevik.android.tripplanner.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TripKitFactory2 implements Factory<elrilin.tripkit.android.TripKit> {
  private TripKitModule tripKitModule;

  public static TripKitFactory2 create(TripKitModule tripKitModule) {
    TripKitFactory2 factory = new TripKitFactory2();
    factory.tripKitModule = tripKitModule;
    return factory;
  }

  @Override
  public elrilin.tripkit.android.TripKit get() {
    return provideTripKit();
  }

  public elrilin.tripkit.android.TripKit provideTripKit() {
    return provideTripKit(tripKitModule);
  }

  public static elrilin.tripkit.android.TripKit provideTripKit(TripKitModule tripKitModule) {
    return Preconditions.checkNotNull(tripKitModule.provideTripKit(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
