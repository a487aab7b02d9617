/*
 * Registered on an Otto bus, it turns each bounds event that has bounds into a camera animation on
 * the fragment's map.
 */
package com.ixtevik.android.tripplanner.map

import com.google.android.gms.maps.CameraUpdateFactory
import com.ixtevik.android.tripplanner.events.BoundsChangedEvent
import com.ixtevik.android.tripplanner.fragment.LocationEnhancedMapFragment
import com.squareup.otto.Subscribe

/**
 * The map fragment's listener on the bus while it is resumed: bounds that a picker hands back move
 * the camera to show them, until [stop].
 */
class LocationListener(private val fragment: LocationEnhancedMapFragment) {
  private var stopped = false

  @Subscribe
  fun onBoundsChanged(event: BoundsChangedEvent) {
    val bounds = event.bounds ?: return
    fragment.whenMapReady { map ->
      if (!stopped) {
        // Padding 0 fits the bounds to the map's edges.
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0))
      }
    }
  }

  fun stop() {
    stopped = true
  }
}
