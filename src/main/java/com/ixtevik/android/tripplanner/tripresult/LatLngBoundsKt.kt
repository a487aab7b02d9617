/*
 * Turns a bounds box into a camera update that fits it within the given pixel padding.
 */
package com.ixtevik.android.tripplanner.tripresult

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds

fun LatLngBounds.toCameraUpdate(padding: Int): CameraUpdate {
  return CameraUpdateFactory.newLatLngBounds(this, padding)
}
