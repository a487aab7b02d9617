package elrilin.tripgo.routing

import org.joda.time.b_2

/**
 * A RoutingTime holding one time value; equal when the times are equal.
 */
data class ArriveBy(val time: b_2) : RoutingTime()
