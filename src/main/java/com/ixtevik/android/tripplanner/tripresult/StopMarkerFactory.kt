/*
 * Builds marker options for a stop from its view model. It draws a circle bitmap sized by a
 * dimension resource and copies the model's title, name, position, alpha and colours.
 */
package com.ixtevik.android.tripplanner.tripresult

import android.content.Context
import com.ixtevik.android.tripplanner.R
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.elrilin.android.tripgo.view.marker.MapMarkers

class StopMarkerFactory constructor(private val context: Context) {

    fun createStopMarker(stopMarkerViewModel: StopMarkerViewModel): MarkerOptions {
        val pinSize = context.resources.getDimensionPixelSize(R.dimen.stop_circle_pin_diameter)

        // The last argument is true only for stops that have not been travelled.
        val bitmap = MapMarkers.createCircleBitmap(pinSize, stopMarkerViewModel.color, stopMarkerViewModel.fillColor, !stopMarkerViewModel.travelled)

        return MarkerOptions().title(stopMarkerViewModel.title)
                .snippet(stopMarkerViewModel.name)
                .position(stopMarkerViewModel.position)
                .draggable(false)
                .alpha(stopMarkerViewModel.alpha)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .anchor(0.5f, 0.5f)
                .infoWindowAnchor(0.5f, 0f)
    }

}
