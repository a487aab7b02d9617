/*
 * Static setters that place a location Observable, an ErrorListener and an Otto bus into a
 * LocationEnhancedMapFragment's package-visible fields by direct assignment.
 */
package com.ixtevik.android.tripplanner.fragment;

import android.location.Location;

import elrilin.tripgo.errors.ErrorListener;

public final class LocationEnhancedMapFragmentInjector {
  public static void injectLocationObservable(LocationEnhancedMapFragment instance,
      rx.Observable<Location> locationObservable) {
    instance.locationObservable = locationObservable;
  }

  /**
   * The ErrorListener is stored in errorHandler.
   */
  public static void injectErrorReporter(LocationEnhancedMapFragment instance,
      ErrorListener errorReporter) {
    instance.errorHandler = errorReporter;
  }

  public static void injectBus(LocationEnhancedMapFragment instance, com.squareup.otto.Bus bus) {
    instance.bus = bus;
  }
}
