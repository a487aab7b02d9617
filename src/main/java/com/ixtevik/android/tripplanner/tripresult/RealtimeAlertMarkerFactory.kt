/*
 * Turns a realtime alert into map marker options. It picks a red or yellow overlay drawable by
 * severity and draws it into a bitmap of the drawable's own size. It then places a centred,
 * non-draggable marker, titled with the alert, at the alert's location.
 */
package com.ixtevik.android.tripplanner.tripresult

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import com.ixtevik.android.tripplanner.R
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.elrilin.android.common.model.RealtimeAlert

class RealtimeAlertMarkerFactory constructor(private val context: Context) {

    fun createAlertMarker(alert: RealtimeAlert): MarkerOptions {
        // Only the exact severity string "alert" gets the red icon, and any other value, null
        // included, gets yellow.
        val icon = if ("alert" == alert.severity()) {
            R.drawable.ic_alert_red_overlay
        } else {
            R.drawable.ic_alert_yellow_overlay
        }
        val drawable = ContextCompat.getDrawable(context, icon)!!
        // Bounds must be set before drawing, because a drawable's default bounds are empty and
        // nothing would render.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.draw(canvas)
        // An alert without a location throws IllegalArgumentException here.
        val location = requireNotNull(alert.location())
        return MarkerOptions()
                .title(alert.title())
                .position(LatLng(location.lat, location.lon))
                .draggable(false)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                .anchor(0.5f, 0.5f)
    }
}
