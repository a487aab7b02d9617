/*
 * Wraps a ContentObserver on the stops provider's notify URI in an Observable, so each change
 * notice becomes a tick that triggers fetchServiceDetails. concatMap runs one fetch at a time, in
 * order. LATEST backpressure drops older ticks that pile up while fetches run and keeps only the
 * newest. first() ends the stream at the first result with stops, which also unregisters the
 * observer.
 */
package elrilin.tripgo.servicedetails

import android.content.Context
import android.database.ContentObserver
import android.util.Pair
import com.elrilin.android.common.model.ScheduledStop
import com.elrilin.android.tripgo.timetable.ServiceTimetableItem
import com.ixtevik.android.tripplanner.model.TripService
import com.ixtevik.android.tripplanner.provider.ServiceStopsProvider.ServiceStopsUris
import com.ixtevik.android.tripplanner.util.SegmentPolylineMapper
import rx.Emitter
import rx.Observable

/**
 * A service's stops and line as its page saved them from the server: read at once, and again each
 * time the stops saver reports a saved route, until they are there.
 */
class StopState(private val context: Context, private val serviceRepository: ServiceRepository) {

    /**
     * Emits at most one pair and then completes. If no fetch ever returns stops, the observer
     * stays registered until the subscriber unsubscribes.
     */
    fun stopsAndLine(service: TripService): Observable<Pair<List<ServiceTimetableItem>, List<SegmentPolylineMapper.Segment>>> =
        Observable.create<Unit>({ emitter ->
            val observer = object : ContentObserver(null) {
                // With a null handler, onChange is called on the resolver's callback thread rather
                // than on a looper the caller chose.
                override fun onChange(selfChange: Boolean) = emitter.onNext(Unit)
            }
            // With notifyDescendants false, only a notice for exactly this URI sends a tick.
            context.contentResolver.registerContentObserver(ServiceStopsUris.notifyUri(), false, observer)
            // Runs when first() has its match or the subscriber leaves, so the observer never
            // outlives the stream.
            emitter.setCancellation { context.contentResolver.unregisterContentObserver(observer) }
            // The first tick is sent by hand, so the stops are fetched at once, before any change
            // notice.
            emitter.onNext(Unit)
        }, Emitter.BackpressureMode.LATEST)
            .concatMap { serviceRepository.fetchServiceDetails(service, service.stop ?: ScheduledStop()).toObservable() }
            .first { it.first.isNotEmpty() }
}
