package com.ixtevik.android.tripplanner.trip.details.factory

import android.content.Context
import android.content.Intent
import elrilin.tripkit.routing.Segment

/**
 * The base class returns com.common.optional.None for every segment. Subclasses override getSegmentAction to
 * supply a label and Intent.
 */
open class SegmentActionProvider(context: Context) {

    /**
     * Return Call to Action information for a specific Segment.
     *
     * @param tripSegment          the trip segment to base the calls to action on.
     * @returns a optional Pair of String label and Intent implementation of the Call To Action defined
     *     for a segment, if any
     */
    open fun getSegmentAction(tripSegment: Segment): com.common.optional.Optional<Pair<String, Intent>> {
        return com.common.optional.None
    }
}
