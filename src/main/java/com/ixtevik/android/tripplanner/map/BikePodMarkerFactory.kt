/*
 * Builds map marker options for a bike pod by painting its availability into a square bitmap sized
 * by map_icon_size, then wraps the options in a Single that emits them at once.
 */
package com.ixtevik.android.tripplanner.map

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import com.ixtevik.android.tripplanner.R
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import rx.Single
import elrilin.tripgo.data.locations.bikepods.BikePodLocationEntity

object BikePodMarkerFactory {

  fun createMarker(resources: Resources, bikePod: BikePodLocationEntity):
      Single<MarkerOptions> {
    val markerSize = resources.getDimensionPixelSize(R.dimen.map_icon_size)
    val markerBitmap =
        Bitmap.createBitmap(markerSize, markerSize, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(markerBitmap)

    val availableBikes = bikePod.bikePod.availableBikes
    val totalSpaces = bikePod.bikePod.totalSpaces
    // Falls back to a full icon when the availability is unknown
    val percentage =
        if (availableBikes != null && totalSpaces != null) availableBikes.toFloat() / totalSpaces else 1.0f
    // The share passed is available bikes over total spaces, so 3 bikes of 12 spaces gives 0.25;
    // unknown counts give 1.0.
    BikePodIconPainter.drawAvailability(canvas, percentage, 0, markerSize)

    // Title and position come from the pod, and the marker cannot be dragged.
    return MarkerOptions()
        .title(bikePod.bikePod.operator.name)
        .position(LatLng(bikePod.lat, bikePod.lng))
        .draggable(false)
        .icon(BitmapDescriptorFactory.fromBitmap(markerBitmap))
        .let { Single.just(it) }
  }
}
