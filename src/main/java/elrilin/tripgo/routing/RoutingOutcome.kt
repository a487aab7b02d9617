/*
 * Sealed root of the outcomes observeOutcome returns, such as Unavailable.
 */
package elrilin.tripgo.routing

sealed class RoutingOutcome
