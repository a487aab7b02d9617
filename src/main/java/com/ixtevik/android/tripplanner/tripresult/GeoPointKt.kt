/*
 * Converts a map LatLng into a GeoPoint with the same latitude and longitude.
 */
@file:JvmName("GeoPointKt")

package com.ixtevik.android.tripplanner.tripresult

import com.google.android.gms.maps.model.LatLng
import elrilin.tripgo.location.GeoPoint

fun LatLng.toGeoPoint(): GeoPoint {
    return GeoPoint(latitude, longitude)
}
