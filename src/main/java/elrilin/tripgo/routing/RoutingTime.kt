/*
 * Sealed root of routing times; RoutingTimeStore handles Now, LeaveAfter and ArriveBy.
 */
package elrilin.tripgo.routing

sealed class RoutingTime
