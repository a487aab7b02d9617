/*
 * Centres the map on a point or marker without animation, keeping the current zoom unless it is at
 * or below the inner zone level. The marker variant also opens the marker's info window.
 */
package com.ixtevik.android.tripplanner.map

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

class MapCameraHelper {

    fun moveCameraToMarker(map: GoogleMap, marker: Marker) {
        val zoomZoneType = clampZoom(map.cameraPosition.zoom)
        val update = CameraUpdateFactory.newLatLngZoom(marker.position, zoomZoneType)
        map.moveCamera(update)
        marker.showInfoWindow()
    }

    fun moveCameraTo(map: GoogleMap, latLng: LatLng) {
        val zoomZoneType = clampZoom(map.cameraPosition.zoom)
        val update = CameraUpdateFactory.newLatLngZoom(latLng, zoomZoneType)
        map.moveCamera(update)
    }

    // Never zooms out further than the inner zone level.
    private fun clampZoom(inputZoomZoneType: Float): Float {
        // Only a strictly greater zoom is kept, so an equal or smaller zoom becomes the inner
        // level.
        return if (inputZoomZoneType > ZoomZoneType.INNER.value)
            inputZoomZoneType
        else
            ZoomZoneType.INNER.value
    }

}
