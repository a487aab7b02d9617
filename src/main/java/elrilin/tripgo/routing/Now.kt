/*
 * RoutingTime singleton carrying no DateTime, unlike ArriveBy and LeaveAfter.
 */
package elrilin.tripgo.routing

object Now : RoutingTime()
