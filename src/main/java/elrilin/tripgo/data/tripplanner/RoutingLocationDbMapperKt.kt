/*
 * Maps LocationState to and from the stored RoutingLocationDbEntity, tagging each entity with a
 * type string of "current", "stop" or "normal" that toRoutingLocation reads back to pick the
 * variant. Time zones are stored as id strings and rebuilt with Joda's DateTimeZone.forID.
 * toLocation gives null for the current location, since it carries no coordinates of its own.
 */
package elrilin.tripgo.data.tripplanner

import com.elrilin.android.common.model.Location
import org.joda.time.DateTimeZone
import elrilin.tripgo.routing.Location2
import elrilin.tripgo.routing.LocationState

/**
 * Current is stored with placeholder values (zero coordinates, null name, address and zone); only
 * its type tag is read back.
 */
fun LocationState.toDbEntity(): RoutingLocationDbEntity = when (this) {
    is LocationState.Current -> ImmutableRoutingLocationDbEntity.builder()
        .name(null)
        .address(null)
        .lat(0.0)
        .lng(0.0)
        .type("current")
        .dateTimeZone(null)
        .build()
    is LocationState.NonCurrent -> when (val loc = this.type) {
        is Location2.NormalLocation -> ImmutableRoutingLocationDbEntity.builder()
            .name(loc.name)
            .address(loc.address)
            .lat(loc.lat)
            .lng(loc.lng)
            .dateTimeZone(loc.dateTimeZone?.id)
            .type("normal")
            .build()
        is Location2.StopLocation -> ImmutableRoutingLocationDbEntity.builder()
            .name(loc.name)
            .address(loc.address)
            .lat(loc.lat)
            .lng(loc.lng)
            .dateTimeZone(loc.dateTimeZone?.id)
            .type("stop")
            .build()
    }
}


fun RoutingLocationDbEntity.toRoutingLocation(): LocationState {
    // Any tag other than "current" or "stop" is read as a normal location; DateTimeZone.forID
    // throws IllegalArgumentException on an unrecognised stored id.
    return when (type) {
        "current" -> LocationState.Current
        "stop" -> LocationState.NonCurrent(Location2.StopLocation(lat, lng, name, address, dateTimeZone?.let { DateTimeZone.forID(it) }))
        else -> LocationState.NonCurrent(Location2.NormalLocation(lat, lng, name, address, dateTimeZone?.let { DateTimeZone.forID(it) }))
    }
}

fun LocationState.toLocation(): Location? = when (this) {
    LocationState.Current -> null
    is LocationState.NonCurrent -> type.toLocation()
}
