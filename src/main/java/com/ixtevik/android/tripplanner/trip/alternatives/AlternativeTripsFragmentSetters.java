package com.ixtevik.android.tripplanner.trip.alternatives;

import com.squareup.a.b_2;

/**
 * Writes package-private fields directly, so presenter and bus must not become private.
 */
public final class AlternativeTripsFragmentSetters {
  public static void setPresenter(
      AlternativeTripsFragment instance, TripAlternativesLoader presenter) {
    instance.presenter = presenter;
  }

  public static void setBus(AlternativeTripsFragment instance, b_2 bus) {
    instance.bus = bus;
  }
}
