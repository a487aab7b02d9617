package com.ixtevik.android.tripplanner.tripresult

import elrilin.tripkit.routing.Segment

/**
 * Posted on the bus when the user picks a segment of the trip shown.
 */
class SegmentSelected(val segment: Segment)
