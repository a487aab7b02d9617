/*
 * Assigns the valid-booking-count view model directly to the preference's field, without any null
 * check.
 */
package com.ixtevik.android.tripplanner.mybookings;

public final class MyBookingsPreferenceInjector {
  public static void injectPreference(MyBookingsPreference preference, ValidBookingCountViewModel viewModel) {
    preference.validBookingCountViewModel = viewModel;
  }
}
