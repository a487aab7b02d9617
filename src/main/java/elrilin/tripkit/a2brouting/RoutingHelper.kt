/*
 * Shares routeLines with RoutingResponseMapper and differs only in the filter: here the shapes
 * that are not travelled are kept, each as its own list.
 */
package elrilin.tripkit.a2brouting

import com.elrilin.android.tripkit.LineSegment
import elrilin.tripkit.routing.Segment
import rx.Observable

/**
 * The lines of the parts of the segments' services that the trip does not ride.
 */
open class RoutingHelper {
  open fun execute(segments: List<Segment>): Observable<List<LineSegment>> = routeLines(segments) { !it.isTravelled }
}
