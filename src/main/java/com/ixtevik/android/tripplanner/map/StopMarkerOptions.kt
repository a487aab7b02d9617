/*
 * Builds hidden map marker options for a scheduled stop and picks the name shown for it.
 */
package com.ixtevik.android.tripplanner.map

import android.text.TextUtils
import com.ixtevik.android.tripplanner.binding.StopIconBindings
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.elrilin.android.common.model.ScheduledStop
import rx.Single

fun ScheduledStop.createStopMarkerOptions() = Single.fromCallable {
    this.getStopDisplayName().let { stopName ->
        MarkerOptions()
                .title(stopName)
                .snippet(services)
                .position(LatLng(lat, lon))
                .visible(false)
                .apply { // Set mapIcon
                    val iconRes = StopIconBindings.stopIconFor(type)
                    // A zero icon resource means there is no stop-specific icon, so the default
                    // marker tinted at hue 60 is used.
                    val descriptor = if (iconRes == 0) BitmapDescriptorFactory.defaultMarker(60f) else BitmapDescriptorFactory.fromResource(iconRes)
                    icon(descriptor)
                }
    }
}

fun ScheduledStop.getStopDisplayName(): String {
    // Falls back from name to address to short name, treating null and empty alike, and finally to
    // the type's text; e.g. an unnamed stop with an address shows the address.
    var stopName = this.name
    if (TextUtils.isEmpty(stopName)) {
        stopName = this.address
        if (TextUtils.isEmpty(stopName)) {
            stopName = this.shortName
            if (TextUtils.isEmpty(stopName)) {
                stopName = this.type.toString()
            }
        }
    }
    return stopName
}
