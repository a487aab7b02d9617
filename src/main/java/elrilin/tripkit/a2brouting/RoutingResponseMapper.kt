/*
 * Uses the opposite filter from RoutingHelper and keeps only travelled shapes, so the two classes
 * together cover every shape.
 */
package elrilin.tripkit.a2brouting

import com.elrilin.android.tripkit.LineSegment
import elrilin.tripkit.routing.Segment
import rx.Observable

/**
 * The lines the trip travels along, each in its service's colour.
 */
open class RoutingResponseMapper {
  open fun execute(segments: List<Segment>): Observable<List<LineSegment>> = routeLines(segments) { it.isTravelled }
}
