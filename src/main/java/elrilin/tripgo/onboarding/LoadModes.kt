/*
 * Builds the list of transport modes shown in onboarding for the region around the first available
 * home, work or selected point. One branch gets the region's active modes and pairs each with its
 * included flag. The other adds one extra mode, paired with the wheelchair preference, when the
 * region info allows it. Single.zip waits for both branches, and ModeListMerger appends the extra
 * mode, so the returned Observable emits one list and completes, or errors if either branch fails.
 */
package elrilin.tripgo.onboarding

import com.elrilin.android.common.model.Location
import com.elrilin.android.common.model.TransportMode
import com.elrilin.android.tripkit.RegionService
import com.elrilin.android.tripkit.TripPreferences
import com.common.optional.None
import com.common.optional.Optional
import com.common.optional.Some
import rx.Observable
import rx.Single
import elrilin.tripgo.repository.TransitModeRepository

class LoadModes(private val tripPreferences: TripPreferences,
                private val regionService: RegionService,
                private val isModeIncludedInTripsRepository: TransitModeRepository,
                private val getGeoPointsToLoadModes: GeoPointsToLoadModes) {

    fun loadModes(): Observable<List<OnboardingTransportMode>> {
        // getGeoPoints is subscribed twice, once per branch, so each branch resolves its own first
        // point; first() on an empty source fails with NoSuchElementException.
        val transportModes = Single.zip(
                getGeoPointsToLoadModes
                        .getGeoPoints()
                        .concatMapDelayError {
                            // Identity flattening turns the region's mode list into single modes;
                            // for example, 3 active modes give 3 flag lookups and, after toList, a
                            // 3-item list.
                            regionService.findActiveTransportModes(Location(it.latitude, it.longitude))
                                    .flatMapIterable(ModeListToTransportModes)
                                    .flatMap {
                                        // flatMap merges results as each flag lookup finishes, so
                                        // list order follows completion order rather than the
                                        // region's order.
                                        isModeIncludedInTripsRepository.observeTransitModeIncluded(it.id)
                                                .map(ModeWithFlag(it).pairWithMode())
                                                .map(ModeToRegionMode)
                                                .toObservable()
                                    }.toList()
                        }
                        .first()
                        .toSingle(),
                getGeoPointsToLoadModes
                        .getGeoPoints()
                        .concatMapDelayError {
                            // Only the first region found is used, and its info decides whether
                            // the extra mode is added.
                            regionService.getRegionByLocation(it.latitude, it.longitude)
                        }
                        .first()
                        .toSingle()
                        .flatMap {
                            regionService.fetchRegionInfo(it).first().toSingle()
                        }
                        .flatMap {
                            // Adds the "wa_whe" mode only where the region info allows it
                            if (it.streetWheelchairAccessibility()) {
                                regionService.getTransportMode("wa_whe")
                                        .first()
                                        .toSingle()
                                        .map { Pair(it, tripPreferences.isWheelchairPreferred) }
                                        .map(PairToRegionMode)
                                        .map(RegionModeWrapper)
                            } else {
                                // None makes ModeListMerger return the active list unchanged.
                                Single.just(None)
                            }
                        },
                ModeListMerger)
                .toObservable()
        return transportModes
    }

    /**
     * Appends the optional mode last only when it is a Some and returns the list unchanged
     * otherwise. For example, 3 modes plus a Some gives 4.
     */
    object ModeListMerger : (List<OnboardingTransportMode>, Optional<OnboardingTransportMode>) -> List<OnboardingTransportMode> {
        override fun invoke(modes: List<OnboardingTransportMode>, optionalMode: Optional<OnboardingTransportMode>): List<OnboardingTransportMode> {
            return when (optionalMode) {
                is Some -> modes + optionalMode.value
                else -> modes
            }
        }
    }

    /**
     * Identity mapping lets flatMapIterable use the list itself as the Iterable.
     */
    object ModeListToTransportModes : (List<TransportMode>) -> List<TransportMode> {
        override fun invoke(modes: List<TransportMode>): List<TransportMode> = modes
    }

    /**
     * Captures one mode so the Boolean from its included lookup can be paired with it.
     */
    private class ModeWithFlag(private val mode: TransportMode) {

        fun pairWithMode(): (Boolean) -> Pair<TransportMode, Boolean> {
            return { isIncluded -> Pair(mode, isIncluded) }
        }

    }

    object ModeToRegionMode : (Pair<TransportMode, Boolean>) -> OnboardingTransportMode {
        override fun invoke(pair: Pair<TransportMode, Boolean>): OnboardingTransportMode {
            return pair.toOnboardingTransportMode()
        }
    }

    /**
     * Same conversion as ModeToRegionMode, used for the extra mode in the region-info branch.
     */
    object PairToRegionMode : (Pair<TransportMode, Boolean>) -> OnboardingTransportMode {
        override fun invoke(pair: Pair<TransportMode, Boolean>): OnboardingTransportMode {
            return pair.toOnboardingTransportMode()
        }
    }

    /**
     * The Some wrapper is what makes ModeListMerger append this mode.
     */
    object RegionModeWrapper : (OnboardingTransportMode) -> Some<OnboardingTransportMode> {
        override fun invoke(onboardingMode: OnboardingTransportMode): Some<OnboardingTransportMode> {
            return Some(onboardingMode)
        }

    }
}
