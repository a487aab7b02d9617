/*
 * A point given by latitude and longitude, with optional name, address and time zone, split into
 * two sealed cases so a when over Location2 is exhaustive.
 */
package elrilin.tripgo.routing

import org.joda.time.DateTimeZone

sealed class Location2 {
    abstract val lat: Double
    abstract val lng: Double
    abstract val name: String?
    abstract val address: String?
    abstract val dateTimeZone: DateTimeZone?

    data class NormalLocation(
            override val lat: Double,
            override val lng: Double,
            override val name: String? = null,
            override val address: String? = null,
            override val dateTimeZone: DateTimeZone? = null)
        : Location2()

    /**
     * Unlike NormalLocation, every field here must be passed explicitly, since none has a default.
     */
    data class StopLocation(
            override val lat: Double,
            override val lng: Double,
            override val name: String?,
            override val address: String?,
            override val dateTimeZone: DateTimeZone?)
        : Location2()
}
