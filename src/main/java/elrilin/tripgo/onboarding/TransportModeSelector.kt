package elrilin.tripgo.onboarding

import com.common.optional.Optional
import rx.Completable
import rx.Observable
import elrilin.tripgo.location.GeoPoint

interface TransportModeSelector {

    fun selectTransportMode(geoPoint: GeoPoint): Completable

    /**
     * The selection now and again after each change.
     */
    fun observeSelectedMode(): Observable<Optional<GeoPoint>>

}
