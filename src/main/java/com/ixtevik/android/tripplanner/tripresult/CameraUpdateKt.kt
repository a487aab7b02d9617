/*
 * Fits the camera to a list of points: converts them to LatLng, drops duplicates and includes each
 * in bounds with 120 padding.
 */
package com.ixtevik.android.tripplanner.tripresult

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import elrilin.tripgo.location.GeoPoint

fun List<GeoPoint>.toCameraUpdate(): CameraUpdate {
    val points = map { LatLng(it.latitude, it.longitude) }.distinct()
    val padding = 120
    var builder = LatLngBounds.Builder()
    for (point in points) {
        builder = builder.include(point)
    }
    // LatLngBounds.Builder.build throws when no point was included, so an empty list fails here.
    val bounds = builder.build()
    return bounds.toCameraUpdate(padding)
}
