/*
 * Turns one LatestServiceResponse into a RealtimeVehicle, reusing the parsed vehicle when present
 * and filling in ids, alerts and times.
 */
package elrilin.tripgo.data.realtime

import elrilin.tripkit.routing.RealtimeVehicle

fun LatestServiceResponse.toRealTimeVehicle(): RealtimeVehicle {
  val vehicle = this.realtimeVehicle ?: RealtimeVehicle()
  vehicle.alerts = ArrayList(this.alerts.orEmpty())
  vehicle.serviceTripId = this.serviceTripId
  vehicle.startStopCode = this.startStopCode
  // Null times become 0.
  vehicle.realtimeStartTimeInSecs = this.startTime ?: 0
  vehicle.realtimeEndTimeInSecs = this.endTime ?: 0
  return vehicle
}
