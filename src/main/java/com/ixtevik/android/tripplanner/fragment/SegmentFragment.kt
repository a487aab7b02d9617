/*
 * first() changes the shared segments in place: each one with the prototype's id gets the
 * service's start and end seconds. It then returns the first segment's trip group, throwing
 * NoSuchElementException when there are no segments.
 */
package com.ixtevik.android.tripplanner.fragment

import android.content.Context
import elrilin.tripgo.agenda.JsonSerializable
import elrilin.tripkit.routing.TripGroup

/**
 * A trip's segments with the prototype segment moved to the service picked for it; [first] is the
 * group of that trip.
 */
class SegmentFragment(val context: Context, val config: JsonSerializable, val segmentGroup: SegmentGroup.LoadedSegmentGroup) {

  fun first(): TripGroup {
    val service = segmentGroup.service
    segmentGroup.segments.filter { it.id == segmentGroup.prototypeSegment.id }.forEach {
      it.startTimeInSecs = service.startTimeInSecs
      it.endTimeInSecs = service.endTimeInSecs
    }
    return segmentGroup.segments.first().trip.group
  }
}
