package elrilin.tripgo.onboarding

import com.elrilin.android.common.model.Region
import com.elrilin.android.tripkit.RegionService
import com.common.optional.Optional
import com.common.optional.Some
import rx.Single
import elrilin.tripgo.location.GeoPoint

/**
 * Only a Some leads to a region lookup; every other value gives false.
 */
fun Single<Optional<GeoPoint>>.isSupported(regionService: RegionService): Single<Boolean> {
    return flatMap {
        when (it) {
            is Some -> {
                // A location is supported when a region can be found for it
                regionService
                        .getRegionByLocation(it.value.latitude, it.value.longitude)
                        .map(RegionSupportedFilter)
                        .onErrorReturn(ErrorToFalse)
                        .first()
                        .toSingle()
            }
            else -> Single.just(false)
        }
    }
}


/**
 * Any region that is returned counts as supported.
 */
object RegionSupportedFilter : (Region) -> Boolean {
    override fun invoke(region: Region): Boolean = true
}

/**
 * Ignores the error itself, so every failure becomes false.
 */
object ErrorToFalse : (Throwable) -> Boolean {
    override fun invoke(throwable: Throwable): Boolean = false
}
