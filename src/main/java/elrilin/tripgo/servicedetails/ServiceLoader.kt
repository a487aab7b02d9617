/*
 * Declares one load call that returns a pair for the given stop code. The first element holds the
 * timetable items of the service's stops, and the second holds the route's polyline segments.
 */
package elrilin.tripgo.servicedetails

import android.util.Pair
import com.elrilin.android.tripgo.timetable.ServiceTimetableItem
import com.ixtevik.android.tripplanner.model.TripService
import com.ixtevik.android.tripplanner.util.SegmentPolylineMapper
import rx.Observable

/**
 * Loads a departure's service details (its stops and route) for the service pages.
 */
interface ServiceLoader {
    fun load(service: TripService, stopCode: String): Observable<Pair<List<ServiceTimetableItem>, List<SegmentPolylineMapper.Segment>>>
}
