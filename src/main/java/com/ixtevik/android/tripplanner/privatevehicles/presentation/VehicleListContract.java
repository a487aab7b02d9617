/*
 * Empty interface with no members, implemented by VehicleListViewModel.
 */
package com.ixtevik.android.tripplanner.privatevehicles.presentation;

public interface VehicleListContract {
}
