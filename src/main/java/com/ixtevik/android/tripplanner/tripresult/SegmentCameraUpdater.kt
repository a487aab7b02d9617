/*
 * Chooses how the map camera frames a trip segment, based on how many of the segment's locations
 * are known. When two points are known and at most a kilometre apart, the camera fits both. When
 * they are farther apart, it zooms on the start alone. One known point gets a close zoom, and no
 * points gives no update, so callers must handle an empty Optional.
 */
package com.ixtevik.android.tripplanner.tripresult

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import com.common.optional.None
import com.common.optional.Optional
import com.common.optional.Some
import elrilin.tripgo.data.location.toLatLng
import elrilin.tripgo.trips.SegmentLocationState

open class SegmentCameraUpdater {
  open fun segmentToCameraUpdate(segmentCameraUpdate: SegmentLocationState): Optional<CameraUpdate> {
    return when (segmentCameraUpdate) {
      is SegmentLocationState.HasTwoLocations -> {
        // Example: endpoints 1500 m apart exceed the 1000 m limit, so only the start is shown at
        // zoom 16. Endpoints exactly 1000 m apart are not over the limit, so the bounds branch is
        // taken.
        if (getBoundsDistance(segmentCameraUpdate) > MAX_TRIP_BOUNDS_DISTANCE) {
          Some(CameraUpdateFactory.newLatLngZoom(segmentCameraUpdate.start.toLatLng(), 16f))
        } else {
          Some(CameraUpdateFactory.newLatLngBounds(
              LatLngBounds
                  .builder()
                  .include(segmentCameraUpdate.start.toLatLng())
                  .include(segmentCameraUpdate.end.toLatLng())
                  .build(), BOUNDS_PADDING))
        }
      }
      is SegmentLocationState.HasOneLocation -> Some(CameraUpdateFactory.newLatLngZoom(segmentCameraUpdate.location.toLatLng(), 21f))
      is SegmentLocationState.HasEmptyLocations -> None
    }
  }
  private fun getBoundsDistance(segment: SegmentLocationState.HasTwoLocations): Double {
    return SphericalUtil.computeDistanceBetween(segment.start.toLatLng(), segment.end.toLatLng())
  }

  companion object {
    /**
     * Straight-line distance in metres, as returned by SphericalUtil, above which the start point
     * is shown alone.
     */
    private val MAX_TRIP_BOUNDS_DISTANCE = 1000.0 //meters
    private val BOUNDS_PADDING = 120
  }
}
