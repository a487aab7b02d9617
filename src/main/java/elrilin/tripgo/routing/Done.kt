/*
 * Stateless singleton RoutingOutcome case; every reference is the same instance.
 */
package elrilin.tripgo.routing

object Done : RoutingOutcome()
