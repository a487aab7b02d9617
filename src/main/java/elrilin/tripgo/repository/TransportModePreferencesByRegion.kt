/*
 * Combines two per-mode sources into one preference for each active mode of a region.
 */
package elrilin.tripgo.repository

import com.elrilin.android.common.model.Region
import com.elrilin.android.tripkit.RegionService
import rx.Observable
import rx.Single

/**
 * The included and minimized flags of each mode that a region offers, in the region's order.
 */
class TransportModePreferencesByRegion(
        val regionService: RegionService,
        private val minimizedSource: TransitModeLocalSource,
        private val includedRepository: TransitModeRepository) {

    /**
     * concatMap waits for each mode's zipped pair before it starts the next mode, so preferences
     * come out in the region's order. The minimized flag comes from minimizedSource's
     * observeTransitModeIncluded. A failing source ends the whole stream.
     */
    fun getByRegion(region: Region): Observable<TransportModePreference> {
        return regionService.findActiveTransportModes(region)
                .flatMapIterable { it }
                .concatMap { mode ->
                    Single.zip(includedRepository.observeTransitModeIncluded(mode.id),
                            minimizedSource.observeTransitModeIncluded(mode.id)) { included, minimized ->
                        TransportModePreference(mode.id, included, minimized)
                    }.toObservable()
                }
    }
}
