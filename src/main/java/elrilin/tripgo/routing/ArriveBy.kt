/*
 * A RoutingTime case carrying one DateTime; equality compares that time.
 */
package elrilin.tripgo.routing

import org.joda.time.DateTime

data class ArriveBy(val time: DateTime) : RoutingTime()
