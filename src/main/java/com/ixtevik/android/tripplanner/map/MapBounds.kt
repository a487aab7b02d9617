package com.ixtevik.android.tripplanner.map

import com.google.android.gms.maps.model.LatLngBounds
import elrilin.tripgo.places.LatLngBounds2

/**
 * Converts platform bounds into the domain type ZoomRegion holds.
 */
fun LatLngBounds.convertToDomainLatLngBounds(): LatLngBounds2 {
  return LatLngBounds2(southwest.latitude, southwest.longitude, northeast.latitude, northeast.longitude)
}
