/*
 * Assigns the activity's viewModel field directly, so that field must stay visible within this
 * package.
 */
package com.ixtevik.android.tripplanner.optustimetables;

public final class StationMapInjector {
  public static void injectStationMap(StationMapActivity instance, StationMapPathResolver viewModel) {
    instance.viewModel = viewModel;
  }
}
