package com.ixtevik.android.tripplanner.mybookings

import rx.subjects.PublishSubject
import elrilin.tripkit.routing.Segment
import elrilin.tripkit.routing.TripGroup
import elrilin.tripkit.routing.getSummarySegments

class TripGroupViewModel(
    val tripGroup: TripGroup,
    private val onSelectTrip: PublishSubject<TripGroup>
) {

    /**
     * Computed once on first access and then cached. It throws if displayTrip is null at that
     * moment.
     */
    val summarySegments: List<Segment> by lazy {
        tripGroup.displayTrip!!.getSummarySegments()
    }

    fun selectTrip() {
        onSelectTrip.onNext(tripGroup)
    }
}
