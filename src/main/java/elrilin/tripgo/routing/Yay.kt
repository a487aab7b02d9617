/*
 * RoutingOutcome case wrapping one LocationsAndTime, compared and copied by value.
 */
package elrilin.tripgo.routing

data class Search(val locationsAndTime: LocationsAndTime) : RoutingOutcome()
