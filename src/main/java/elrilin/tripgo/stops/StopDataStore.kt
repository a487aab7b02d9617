/*
 * Takes only the first region and the first answer from the finder, so the result is one string
 * followed by completion.
 */
package elrilin.tripgo.stops

import com.elrilin.android.common.model.ScheduledStop
import com.elrilin.android.tripkit.RegionService
import rx.Observable

/**
 * A stop's description in a service's stop list: the services that call at it, as the region's
 * stop finder knows the stop, else its address.
 */
class StopDataStore(private val regionService: RegionService, private val stopFinder: StopFinder) {

    /**
     * Falls back to the stop's address, or to an empty string when it has none, in three cases:
     * the finder finds no stop, the found stop has no services, or any step fails.
     */
    fun getStopDescription(stop: ScheduledStop): Observable<String> =
        regionService.getRegionByLocation(stop).first()
            .flatMap { stopFinder.findStops(it.name, stop.name, stop.code) }
            .first()
            .map { it.getOrNull()?.services ?: stop.address.orEmpty() }
            .onErrorReturn { stop.address.orEmpty() }
}
