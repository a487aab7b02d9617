/*
 * Answers whether the saved home or the saved work lies in a region known to the region service.
 * Each optional is reduced to an optional location and checked with isSupported, where a failed
 * lookup counts as false. Both checks run merged, and the first true answer ends the stream.
 */
package elrilin.tripgo.onboarding

import com.common.optional.Optional
import com.common.optional.optionalOf
import com.elrilin.android.tripkit.RegionService
import rx.Single
import elrilin.tripgo.agenda.FavoriteWork
import elrilin.tripgo.agenda.FavoritesStore
import elrilin.tripgo.agenda.Home
import elrilin.tripgo.agenda.HomeRepository
import elrilin.tripgo.location.GeoPoint

class IsHomeOrWorkSupported(private val homeRepository: HomeRepository,
                            private val workRepository: FavoritesStore,
                            private val regionService: RegionService) {

    fun isHomeOrWorkSupported(): Single<Boolean> {
        val homeCameSupported = homeRepository.observeHomeOptional().map(HomeLocationOptional)
                .isSupported(regionService)

        val workCameSupported = workRepository.observeWorkOptional().map(WorkLocationOptional)
                .isSupported(regionService)

        // True as soon as either location is supported, false otherwise
        return Single.merge(homeCameSupported, workCameSupported)
                .firstOrDefault(false) { it }
                .toSingle()
    }


    /**
     * A missing home gives a null location to optionalOf, while a present one passes its location
     * on for the region lookup.
     */
    object HomeLocationOptional : (Optional<Home>) -> Optional<GeoPoint> {
        override fun invoke(homeOptional: Optional<Home>): Optional<GeoPoint> {
            return optionalOf(homeOptional.getOrNull()?.location)
        }
    }

    object WorkLocationOptional : (Optional<FavoriteWork>) -> Optional<GeoPoint> {
        override fun invoke(workOptional: Optional<FavoriteWork>): Optional<GeoPoint> {
            return optionalOf(workOptional.getOrNull()?.location)
        }
    }
}
