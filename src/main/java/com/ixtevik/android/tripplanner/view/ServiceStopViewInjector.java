/*
 * Static setters that fill ServiceStopView's package-private stopDataStore and iconMapper fields;
 * bind dereferences both of them.
 */
package com.ixtevik.android.tripplanner.view;

import com.ixtevik.android.tripplanner.tripresult.WheelchairIconMapper;

import elrilin.tripgo.stops.StopDataStore;

public final class ServiceStopViewInjector {

  public static void setStopDataStore(ServiceStopView instance, StopDataStore stopDataStore) {
    instance.stopDataStore = stopDataStore;
  }

  public static void setIconMapper(ServiceStopView instance, WheelchairIconMapper iconMapper) {
    instance.iconMapper = iconMapper;
  }
}
