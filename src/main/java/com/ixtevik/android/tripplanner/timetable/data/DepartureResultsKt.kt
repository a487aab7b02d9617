/*
 * Post-processes a timetable response in place after normalize(): it keys services by the first
 * embarkation and alighting stops and refreshes each service's start time, then returns the same
 * instance.
 */
package com.ixtevik.android.tripplanner.timetable.data

import com.ixtevik.android.tripplanner.model.TimetableResponse

fun TimetableResponse.postProcess(embarkationStops: List<String>, alightingStops: List<String?>?): TimetableResponse {
  normalize()

  val services = services
  // Keys are set only when both stop lists are non-empty; for example, from "A" and to "B" gives
  // the key "A#B".
  if (!alightingStops.isNullOrEmpty() && embarkationStops.isNotEmpty()) {
    if (!services.isNullOrEmpty()) {
      // Every service is keyed by the first embarkation and the first alighting stop.
      val from = embarkationStops[0]
      val to = alightingStops!![0]
      for (service in services!!) {
        service.key = String.format("%s#%s", from, to)
      }
    }
  }

  if (!services.isNullOrEmpty()) {
    for (service in services!!) {
      // Each service's own start time in seconds is passed back through updateStartTime.
      service.updateStartTime(service.getStartTimeInSecs())
    }
  }

  return this
}
