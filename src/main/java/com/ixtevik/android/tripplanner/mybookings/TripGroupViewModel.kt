/*
 * Wraps a TripGroup for display, computing its summary segments on first access and pushing the
 * group into a shared subject when selected.
 */
package com.ixtevik.android.tripplanner.mybookings

import rx.subjects.PublishSubject
import elrilin.tripkit.routing.Segment
import elrilin.tripkit.routing.TripGroup
import elrilin.tripkit.routing.TripTimes

class TripGroupViewModel(
    val tripGroup: TripGroup,
    private val onSelectTrip: PublishSubject<TripGroup>
) {

    val summarySegments: List<Segment> by lazy {
        // Throws on first access if displayTrip is null.
        TripTimes.getSummarySegments(tripGroup.displayTrip!!)
    }

    fun selectTrip() {
        onSelectTrip.onNext(tripGroup)
    }
}
