/*
 * Each kept shape becomes one list, and the lists are emitted one at a time, then completion. The
 * colour comes from the shape's own service colour, else the segment's, else black.
 */
package elrilin.tripkit.a2brouting

import android.graphics.Color
import com.elrilin.android.tripkit.LineSegment
import com.google.maps.android.PolyUtil
import elrilin.tripkit.routing.RouteShape
import elrilin.tripkit.routing.Segment
import rx.Observable

/** One list of line segments for each shape of the segments that the filter keeps. */
internal fun routeLines(segments: List<Segment>, keep: (RouteShape) -> Boolean): Observable<List<LineSegment>> =
    Observable.from(segments.flatMap { segment ->
      segment.shapes.orEmpty().filter(keep).map { shape ->
        val color = (shape.serviceColor ?: segment.serviceColor)?.color ?: Color.BLACK
        // Neighbouring decoded points pair up, so 4 points give 3 segments. A shape with 0 or 1
        // point gives an empty list, which the outer filter drops.
        PolyUtil.decode(shape.encodedWaypoints.orEmpty()).zipWithNext { start, end -> LineSegment(start, end, color) }
      }
    }.filter { it.isNotEmpty() })
