/*
 * Static setters write each dependency into MainActivity's package-private fields. They live in
 * the activity's package so they can reach those fields.
 */
package com.ixtevik.android.tripplanner.main;

import com.ixtevik.android.tripplanner.mybookings.ValidBookingCountViewModel;
import com.squareup.otto.Bus;

import elrilin.tripgo.errors.ErrorListener;

public final class MainActivitySetters {
  public static void setEventBus(MainActivity receiver, Bus eventBus) {
    receiver.eventBus = eventBus;
  }

  public static void setBookingsViewModel(MainActivity receiver,
      ValidBookingCountViewModel bookingsViewModel) {
    receiver.bookingsViewModel = bookingsViewModel;
  }

  public static void setNavigator(MainActivity receiver, MainViewModel navigator) {
    receiver.navigator = navigator;
  }

  /**
   * Despite its name, this sets the errorListener field.
   */
  public static void setAnalytics(MainActivity receiver, ErrorListener errorListener) {
    receiver.errorListener = errorListener;
  }
}
