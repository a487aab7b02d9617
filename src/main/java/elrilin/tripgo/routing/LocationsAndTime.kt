/*
 * Groups origin and destination LocationState and a RoutingTime into one value-compared record.
 */
package elrilin.tripgo.routing

data class LocationsAndTime(
        val origin: LocationState,
        val destination: LocationState,
        val time: RoutingTime
)
