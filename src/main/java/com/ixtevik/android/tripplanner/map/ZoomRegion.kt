package com.ixtevik.android.tripplanner.map

import elrilin.tripgo.places.LatLngBounds2

sealed class ZoomRegion private constructor(val zoom: Float, val visibleBounds: LatLngBounds2) {
  class InnerZoomRegion(zoom: Float, visibleBounds: LatLngBounds2) : ZoomRegion(zoom, visibleBounds)
  class OuterZoomRegion(zoom: Float, visibleBounds: LatLngBounds2) : ZoomRegion(zoom, visibleBounds)

  /**
   * Both must agree, so an InnerZoomRegion at a non-inner zoom level is not inner.
   */
  fun isInner(): Boolean = this is InnerZoomRegion && ZoomLevel.fromZoom(zoom) == ZoomLevel.INNER
}
