/*
 * Converts map library bounds to the domain type, passing south-west latitude and longitude, then
 * north-east.
 */
package com.ixtevik.android.tripplanner.map

import com.google.android.gms.maps.model.LatLngBounds
import elrilin.tripgo.places.LatLngBounds as DomainLatLngBounds

fun LatLngBounds.convertToDomainLatLngBounds(): DomainLatLngBounds {
  return DomainLatLngBounds(southwest.latitude, southwest.longitude, northeast.latitude, northeast.longitude)
}
