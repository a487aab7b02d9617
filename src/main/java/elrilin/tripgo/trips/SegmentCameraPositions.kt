/*
 * Turns segment selections into camera targets for the map. selectSegment pushes a segment into a
 * relay. getCameraPositions pairs that segment with the current display trip's segments, swaps a
 * stationary segment for its successor, and then reduces it to zero, one or two locations. A
 * publish relay does not replay, so a selection made before anything subscribes to
 * getCameraPositions is lost.
 */
package elrilin.tripgo.trips

import rx.Observable
import rx.functions.Func1
import elrilin.tripkit.routing.SegmentType
import elrilin.tripkit.routing.Segment

open class SegmentCameraPositions(private val getSelectedTrip: DisplayTripProvider) {
    private val segmentRelay: com.jakewharton.rxrelay.PublishRelay<Segment> = com.jakewharton.rxrelay.PublishRelay.create<Segment>()

    private fun buildLocationState(segment: Segment): SegmentLocationState {
        val locations = listOfNotNull(
                segment.from,
                segment.singleLocation,
                segment.to
        )

        // The from, single and to locations are listed in that order with nulls dropped, so the
        // first and last present become start and end. For example, from and to set with single
        // null gives start from and end to.
        if (locations.size >= 2) {
            return SegmentLocationState.HasTwoLocations(segment.id, locations.first(), locations.last())
        } else if (locations.size == 1) {
            return SegmentLocationState.HasOneLocation(segment.id, locations.first())
        } else {
            return SegmentLocationState.HasEmptyLocations(segment.id)
        }
    }

    private class SelectedSegmentResolver: Func1<Pair<List<Segment>, Segment>, Segment> {

        companion object { val resolver: Func1<Pair<List<Segment>, Segment>, Segment> = SelectedSegmentResolver() }

        override fun call(pair: Pair<List<Segment>, Segment>): Segment {
            return this@SelectedSegmentResolver.resolve(pair)
        }

        private fun resolve(pair: Pair<List<Segment>, Segment>): Segment {
            val segments: List<Segment> = pair.first

            val clickedSegment = pair.second

            // A stationary segment is replaced by the segment that follows it, if any
            if (clickedSegment.type == SegmentType.STATIONARY) {
                val segmentIndex = segments.indexOf(clickedSegment)

                // Only a stationary segment that is not the last one is swapped; a stationary
                // segment at the end stays as clicked.
                if (segmentIndex < segments.lastIndex) {
                    return segments[segmentIndex + 1]
                }
            }

            return clickedSegment
        }
    }

    fun getCameraPositions(): Observable<SegmentLocationState> {
        val segmentPairs = segmentRelay
                .switchMap {
                    segment ->
                    getSelectedTrip
                            .observeDisplayTrip()
                            .map { trip -> trip.segments }
                            .filter { segments -> segments.contains(segment) }
                            .map {
                                segments -> segments to segment
                            }
                }


        return segmentPairs.map(SelectedSegmentResolver.resolver).map { segment -> buildLocationState(segment) }
    }

    fun selectSegment(segment: Segment) {
        segmentRelay.call(segment)
    }
}
