/*
 * Static setters, one per dependency type, that write straight into HomeMapFragment's lateinit
 * fields.
 */
package com.ixtevik.android.tripplanner.map;

import com.squareup.otto.Bus;

import elrilin.tripgo.errors.ErrorListener;

/**
 * Sets the home map fragment's members; the argument's type picks the member.
 */
public final class HomeMapFragmentInjector {
  /**
   * Private, so the class is never instantiated.
   */
  private HomeMapFragmentInjector() {
  }

  public static void inject(HomeMapFragment instance, Bus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void inject(HomeMapFragment instance, MapPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void inject(HomeMapFragment instance, MapCameraHelper cameraHelper) {
    instance.cameraHelper = cameraHelper;
  }

  public static void inject(HomeMapFragment instance, ErrorListener errorListener) {
    instance.errorListener = errorListener;
  }
}
