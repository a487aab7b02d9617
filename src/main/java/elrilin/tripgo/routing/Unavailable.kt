/*
 * Outcome for a Current end when location is not available.
 */
package elrilin.tripgo.routing

object Unavailable : RoutingOutcome()
