/*
 * Assigns a SimpleCalloutAdapter to the fragment's package-visible infoWindowAdapter field by
 * direct assignment, with no null check.
 */
package com.ixtevik.android.tripplanner.fragment;

import com.ixtevik.android.tripplanner.map.SimpleCalloutAdapter;

public final class DisplayLocationMapFragmentInjector {
  public static void injectMapController(
      DisplayLocationMapFragment instance, SimpleCalloutAdapter mapController) {
    instance.infoWindowAdapter = mapController;
  }
}
