/*
 * Builds a stream of ServiceStop values from a segment's shapes. The Callable runs only when the
 * stream is subscribed, builds the whole list, and flatMapIterable then emits each stop on its
 * own. Only shapes whose frequency flag equals the requested one contribute stops.
 */
package elrilin.tripgo.trips

import java.util.concurrent.Callable

import elrilin.tripgo.location.GeoPoint
import elrilin.tripkit.routing.Segment
import elrilin.tripkit.routing.SegmentTimes

open class StopsLoader {
    open fun loadStops(segment: Segment, frequent: Boolean): rx.Observable<ServiceStop> {
        return rx.Observable.fromCallable(StopsCallable(segment, frequent)).flatMapIterable(StopsIdentity)
    }

    private class StopsCallable(private val segment: Segment, private val isFrequent: Boolean) : Callable<List<ServiceStop>> {
        override fun call(): List<ServiceStop> {
            // Null shapes or null stop lists count as empty, so such a segment gives a stream that
            // just completes.
            return segment.shapes.orEmpty()
                    .filter { it.isFrequent == isFrequent }
                    .flatMap { it.stops.orEmpty() }
                    .map { stop ->
                        ServiceStop(
                                stop.code,
                                GeoPoint(stop.lat, stop.lon),
                                stop.name,
                                stop.shortName,
                                stop.relativeDeparture?.let { SegmentTimes.startTime(segment).plusSeconds(it.toInt()) },
                                stop.relativeArrival?.let { SegmentTimes.startTime(segment).plusSeconds(it.toInt()) },
                                stop.wheelchairAccessible
                        )
                    }
        }
    }

    private object StopsIdentity : rx.functions.Func1<List<ServiceStop>, List<ServiceStop>> {
        override fun call(obj: List<ServiceStop>): List<ServiceStop> {
            return obj
        }
    }
}
