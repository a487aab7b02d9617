/*
 * Writes the view model straight into the activity's field, with no checks.
 */
package com.ixtevik.android.tripplanner.mybookings;

public final class MyBookingsActivityInjector {
  public static void injectController(MyBookingsActivity activity, MyBookingsViewModel controller) {
    activity.viewModel = controller;
  }
}
