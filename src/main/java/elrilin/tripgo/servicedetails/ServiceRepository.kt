/*
 * Declares the two steps that load a service's details: saving its stops for a given stop, then
 * fetching timetable items and map segments as a pair. ServiceDetailsLoader runs them in that
 * order.
 */
package elrilin.tripgo.servicedetails

import android.util.Pair
import com.ixtevik.android.tripplanner.model.TripService
import com.ixtevik.android.tripplanner.util.SegmentPolylineMapper
import com.elrilin.android.common.model.ScheduledStop
import com.elrilin.android.tripgo.timetable.ServiceTimetableItem
import rx.Completable
import rx.Single

interface ServiceRepository {
    fun saveServiceStops(service: TripService, stop: ScheduledStop): Completable
    fun fetchServiceDetails(service: TripService, stop: ScheduledStop): Single<Pair<List<ServiceTimetableItem>, List<SegmentPolylineMapper.Segment>>>
}
