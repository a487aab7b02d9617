/*
 * Stores the given presenter in CityPickerFragment's viewModel field.
 */
package com.ixtevik.android.tripplanner.cities;

public final class CityPickerMembersInjector {
  public static void injectPresenter(CityPickerFragment instance, CityPickerPresenter presenter) {
    instance.viewModel = presenter;
  }
}
