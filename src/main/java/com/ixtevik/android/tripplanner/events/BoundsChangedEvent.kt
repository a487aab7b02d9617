/*
 * Bounds may be null; the private constructor leaves create, static for Java callers, as the only
 * way to build one.
 */
package com.ixtevik.android.tripplanner.events

import com.google.android.gms.maps.model.LatLngBounds

/**
 * Posted on the bus when a picker hands back the map bounds to show.
 */
class BoundsChangedEvent private constructor(val bounds: LatLngBounds?) {
  companion object {
    @JvmStatic
    fun create(bounds: LatLngBounds?) = BoundsChangedEvent(bounds)
  }
}
