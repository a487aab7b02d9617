/*
 * Pairs a zoom level with the visible domain bounds, in an inner or outer kind.
 */
package com.ixtevik.android.tripplanner.map

import elrilin.tripgo.places.LatLngBounds

sealed class ZoomRegion private constructor(val zoom: Float, val visibleBounds: LatLngBounds) {
  class InnerZoomRegion(zoom: Float, visibleBounds: LatLngBounds) : ZoomRegion(zoom, visibleBounds)
  class OuterZoomRegion(zoom: Float, visibleBounds: LatLngBounds) : ZoomRegion(zoom, visibleBounds)

  /**
   * True only when this is the inner kind and ZoomZoneType also rates the zoom INNER.
   */
  fun isInner(): Boolean = this is InnerZoomRegion && ZoomZoneType.fromZoom(zoom) == ZoomZoneType.INNER
}
