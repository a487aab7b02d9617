package elrilin.tripgo.onboarding

import com.common.optional.Optional
import rx.Completable
import rx.Single
import elrilin.tripgo.location.GeoPoint

interface TransportModeSelector {

    fun selectTransportMode(geoPoint: GeoPoint): Completable

    /**
     * Single gives one snapshot of the selection, not a stream of changes.
     */
    fun observeSelectedMode(): Single<Optional<GeoPoint>>

}
