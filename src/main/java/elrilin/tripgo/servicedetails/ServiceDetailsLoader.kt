package elrilin.tripgo.servicedetails

import android.util.Pair
import com.ixtevik.android.tripplanner.model.TripService
import com.ixtevik.android.tripplanner.util.SegmentPolylineMapper
import com.elrilin.android.common.model.ScheduledStop
import com.elrilin.android.tripgo.timetable.ServiceTimetableItem
import rx.Single

class ServiceDetailsLoader(
    private val serviceRepository: ServiceRepository
) : ServiceLoader {
    /**
     * fetchServiceDetails is called while this chain is built, before saveServiceStops is
     * subscribed, and its result is passed to b.
     */
    fun loadServiceDetails(service: TripService, stop: ScheduledStop): Single<Pair<List<ServiceTimetableItem>, List<SegmentPolylineMapper.Segment>>> =
        serviceRepository.saveServiceStops(service, stop)
            .andThen(serviceRepository.fetchServiceDetails(service, stop))

    /** From the stop that the service's page found for it, else a stop known by its code alone. */
    override fun load(service: TripService, stopCode: String) =
        loadServiceDetails(service, service.stop ?: ScheduledStop().apply { code = stopCode }).toObservable()
}
