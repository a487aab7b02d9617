/*
 * Builds map polylines for a trip's segments from two line sources. travelledLines and
 * nonTravelledLines each emit lists of LineSegments, which are collected with toList and zipped
 * into a pair. Travelled lines become bordered polylines in their own colour and come first in the
 * result. Non-travelled lines follow as plain polylines in the fixed lineColor. An empty or null
 * list from either source adds no polylines.
 */
package com.ixtevik.android.tripplanner.tripresult

import android.graphics.Color
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import com.elrilin.android.tripkit.LineSegment
import rx.Observable
import elrilin.tripkit.a2brouting.RoutingHelper
import elrilin.tripkit.a2brouting.RoutingResponseMapper
import elrilin.tripkit.routing.Segment
import java.util.LinkedList

open class TripPolylineBuilder(
        getNonTravelledLineForTrip: RoutingHelper,
        getTravelledLineForTrip: RoutingResponseMapper) {

    private val nonTravelledLines = getNonTravelledLineForTrip
    private val travelledLines = getTravelledLineForTrip
    /**
     * The hex literal exceeds Int range, so Kotlin types it as Long; toInt keeps its low 32 bits
     * as the colour int.
     */
    private val lineColor = 0x88AAAAAA.toInt()

    open fun loadPolylines(segments: List<Segment>): Observable<List<PolylineOptions>> {
        return Observable.zip(travelledLines.execute(segments).toList(),
                nonTravelledLines.execute(segments).toList(),
                ListPairZipper
        ).map { pair ->
            createBorderedPolylines(pair.first) + createPlainPolylines(pair.second)
        }
    }

    private fun createPlainPolylines(list: List<List<LineSegment>>?): List<PolylineOptions> {
        val pps = mutableListOf<PolylineOptions>()
        if (list != null && !list.isEmpty()) {
            val points = mutableListOf<LatLng>()
            for (line in list) {
                points.clear()
                for (point in line) {
                    // Both ends of every segment are appended, so a line A to B, B to C yields
                    // points A, B, B, C, drawn at width 7.
                    points.add(LatLng(point.start.latitude, point.start.longitude))
                    points.add(LatLng(point.end.latitude, point.end.longitude))
                }
                // Inner lists with no segments are skipped rather than producing an empty
                // polyline.
                if (!points.isEmpty()) {
                    val plain = PolylineOptions().addAll(points)
                            .color(this.lineColor)
                            .width(7f)
                    pps.add(plain)
                }
            }
        }
        return pps
    }

    private fun createBorderedPolylines(list: List<List<LineSegment>>?): List<PolylineOptions> {
        val pps = mutableListOf<PolylineOptions>()
        if (list != null && !list.isEmpty()) {
            val points = LinkedList<LatLng>()
            for (line in list) {
                points.clear()
                for (point in line) {
                    points.add(LatLng(point.start.latitude, point.start.longitude))
                    points.add(LatLng(point.end.latitude, point.end.longitude))
                }
                if (!points.isEmpty()) {
                    // The colour comes from the line's first segment. A non-black line gets a
                    // black border 10 pixels wide, added first, with a 6-pixel coloured line after
                    // it. A black line gets a single 7-pixel line with no border.
                    val lineColor = line[0].color
                    if (lineColor != Color.BLACK) {
                        val border = PolylineOptions().addAll(points)
                                .color(Color.BLACK)
                                .width(10f)
                        pps.add(border)
                    }
                    val plain = PolylineOptions().addAll(points)
                            .color(lineColor)
                            .width(if (lineColor != Color.BLACK) 6f else 7f)
                    pps.add(plain)
                }
            }
        }
        return pps
    }
}
