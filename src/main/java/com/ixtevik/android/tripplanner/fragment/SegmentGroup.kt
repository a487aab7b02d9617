/*
 * Models a segment group as one of two states. The pending state has no region, and its segments,
 * prototype, location and enabled flag are all mutable and nullable. The loaded state requires a
 * region, segments, a prototype segment and a service.
 */
package com.ixtevik.android.tripplanner.fragment

import com.ixtevik.android.tripplanner.model.TripService
import com.elrilin.android.common.model.Location
import com.elrilin.android.common.model.Region
import elrilin.tripkit.routing.Segment

sealed class SegmentGroup(val region: Region?) {

  internal class PendingSegmentGroup
  protected constructor() : SegmentGroup(null) {
    var segments: ArrayList<Segment>? = null
    var prototypeSegment: Segment? = null
    var location: Location? = null
    var isEnabled: Boolean = false
  }

  class LoadedSegmentGroup(
      region: Region,
      val segments: ArrayList<Segment>,
      val prototypeSegment: Segment,
      val service: TripService) : SegmentGroup(region)
}
