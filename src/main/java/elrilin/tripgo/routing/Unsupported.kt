/*
 * Two singleton outcomes tell which end is unsupported: the origin or the destination.
 */
package elrilin.tripgo.routing

/**
 * An end of the route lies outside every region that the app serves.
 */
sealed class Unsupported : RoutingOutcome()

object OriginRegion : Unsupported()

object DestinationRegion : Unsupported()
