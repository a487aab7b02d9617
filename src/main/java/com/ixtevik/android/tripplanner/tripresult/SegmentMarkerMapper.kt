/*
 * Builds map markers for a trip's segments and emits them as one list of segment and marker pairs.
 * Segments not visible on the map are filtered out, and those for which the factory returns null
 * are skipped. For example, three segments with one hidden and one without a marker yield a single
 * pair.
 */
package com.ixtevik.android.tripplanner.tripresult

import rx.Observable
import elrilin.tripkit.routing.Segment

open class SegmentMarkerMapper(private val segmentMarkerMaker: SegmentMarkerFactory) {

    open fun markSegmentsOnMap(segments: List<Segment>): Observable<List<Pair<Segment, com.google.android.gms.maps.model.MarkerOptions>>> {
        return Observable.from(segments)
            .filter(OnMapFilter)
            .flatMap { s ->
                val marker = segmentMarkerMaker.createMarker(s)
                if (marker == null) Observable.empty()
                else Observable.just(Pair(s, marker))
            }
            .toList()
    }
}
