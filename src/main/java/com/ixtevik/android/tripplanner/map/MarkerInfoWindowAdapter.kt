/*
 * Joins the map's info window adapter with MarkerInfoListener and adds a per-marker height query.
 */
package com.ixtevik.android.tripplanner.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

interface MarkerInfoWindowAdapter : MarkerInfoListener, GoogleMap.InfoWindowAdapter {
    fun getInfoWindowHeight(marker: Marker): Int
}
