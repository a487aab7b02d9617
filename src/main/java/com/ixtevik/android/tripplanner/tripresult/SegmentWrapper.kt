/*
 * Holds a single routing segment, exposed read-only as segment.
 */
package com.ixtevik.android.tripplanner.tripresult

import elrilin.tripkit.routing.Segment

class SegmentWrapper(val segment: Segment)
