/*
 * Assigns the injected VehicleListViewModel to a PrivateVehiclesFragment, whose loading, saving
 * and deleting all go through it.
 */
package com.ixtevik.android.tripplanner.privatevehicles;

import com.ixtevik.android.tripplanner.privatevehicles.presentation.VehicleListViewModel;

public final class PrivateVehiclesInjector {
  public static void setPrivateVehiclesViewModel(PrivateVehiclesFragment instance,
      VehicleListViewModel privateVehiclesViewModel) {
    instance.viewModel = privateVehiclesViewModel;
  }
}
