/*
 * Holds a latitude/longitude pair with value equality and a hash code that agrees with it, so
 * instances behave as keys in hash-based collections.
 */
package com.elrilin.android.common.util

class LatLng2(val latitude: Double, val longitude: Double) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LatLng2) return false

    // Double.compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
    // Double.hashCode.
    if (latitude.compareTo(other.latitude) !== 0) return false
    if (longitude.compareTo(other.longitude) !== 0) return false

    return true
  }

  override fun hashCode(): Int {
    var result = latitude.hashCode()
    result = 31 * result + longitude.hashCode()
    return result
  }

  override fun toString(): String {
    return "TripKitLatLng(latitude=$latitude, longitude=$longitude)"
  }

}
