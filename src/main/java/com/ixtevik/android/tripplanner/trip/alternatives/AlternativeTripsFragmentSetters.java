/*
 * Sets an AlternativeTripsFragment's loader and bus fields directly, with one static setter per
 * field, for use during injection.
 */
package com.ixtevik.android.tripplanner.trip.alternatives;

import com.squareup.otto.Bus;

public final class AlternativeTripsFragmentSetters {
  public static void setPresenter(
      AlternativeTripsFragment instance, TripAlternativesLoader presenter) {
    instance.presenter = presenter;
  }

  public static void setBus(AlternativeTripsFragment instance, Bus bus) {
    instance.bus = bus;
  }
}
