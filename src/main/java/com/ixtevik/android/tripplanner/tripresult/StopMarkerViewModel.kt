/*
 * Holds what the map needs to draw one stop of a trip segment. It derives the display name,
 * position, colours and opacity from the stop and from whether it has been travelled. Equality and
 * hashing cover all five constructor values.
 */
package com.ixtevik.android.tripplanner.tripresult

import android.graphics.Color
import androidx.annotation.ColorInt
import com.google.android.gms.maps.model.LatLng
import elrilin.tripgo.trips.ServiceStop
import elrilin.tripkit.routing.Segment
import elrilin.tripkit.routing.Trip

class StopMarkerViewModel constructor(
        val trip: Trip,
        val stop: ServiceStop,
        val title: String?,
        val segment: Segment,
        val travelled: Boolean
) {
    /**
     * Falls back to the stop's platform when the stop has no name.
     */
    val name = stop.name ?: stop.platform
    val position = LatLng(stop.position.latitude, stop.position.longitude)
    /**
     * A travelled stop is drawn black on white at full alpha, and any other stop gray on light
     * gray at half alpha.
     */
    @get:ColorInt
    val color: Int
        get() = if (travelled) {
            Color.BLACK
        } else {
            Color.GRAY
        }
    @get:ColorInt
    val fillColor: Int
        get() = if (travelled) {
            Color.WHITE
        } else {
            Color.LTGRAY
        }
    val alpha: Float
        get() = if (travelled) {
            1f
        } else {
            0.5f
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StopMarkerViewModel) return false

        if (trip != other.trip) return false
        if (stop != other.stop) return false
        if (title != other.title) return false
        if (segment != other.segment) return false
        return travelled == other.travelled
    }

    override fun hashCode(): Int {
        // Hashes the same fields that equals compares, each step multiplying by 31, and a null
        // title contributes 0.
        var result = trip.hashCode()
        result = 31 * result + stop.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + segment.hashCode()
        result = 31 * result + (if (travelled) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "StopMarkerViewModel(trip=$trip, stop=$stop, title=$title, segment=$segment, isTravelled=$travelled)"
    }


}
