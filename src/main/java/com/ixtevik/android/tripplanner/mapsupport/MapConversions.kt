/*
 * Converts camera positions between the Maps SDK CameraPosition and MapCameraPosition, copying
 * latitude, longitude, zoom, tilt and bearing in matching order.
 */
package com.ixtevik.android.tripplanner.mapsupport

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import elrilin.tripgo.cameracache.MapCameraPosition

fun CameraPosition.toMapCameraPosition() = MapCameraPosition(
        target.latitude,
        target.longitude,
        zoom,
        tilt,
        bearing
)

fun MapCameraPosition.toCameraPosition() = CameraPosition(
        LatLng(latitude, longitude),
        zoom,
        tilt,
        bearing
)
