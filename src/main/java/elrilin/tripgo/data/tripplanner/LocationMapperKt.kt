/*
 * Converts between the routing layer's Location2 and the common Location model, copying
 * coordinates, name, address and time zone; the reverse direction resolves the zone through
 * TimeZoneLookup.
 */
package elrilin.tripgo.data.tripplanner

import com.elrilin.android.common.model.Location
import com.elrilin.android.common.model.ScheduledStop
import elrilin.tripgo.routing.Location2
import elrilin.tripkit.routing.TimeZoneLookup

fun Location2.toLocation(): Location = Location().also {
    it.lat = lat
    it.lon = lng
    it.name = name
    it.address = address
    it.timeZone = dateTimeZone?.id
}

/**
 * Converts a [Location] to an appropriate non-current [Location2]
 */
fun Location.toNonCurrentType(
        isLastUsed: Boolean = false): Location2 = if (isLastUsed || this is ScheduledStop) {
    // A last-used location becomes a stop even when it is not a ScheduledStop.
    Location2.StopLocation(lat, lon, displayName, address, TimeZoneLookup.lookup(this))
} else {
    Location2.NormalLocation(lat, lon, displayName, address, TimeZoneLookup.lookup(this))
}
