package elrilin.tripgo.location

import result.a
import result.g
import com.jakewharton.rxrelay.PublishRelay
import rx.Observable
import rx.functions.Func1

open class MyLocationProvider(
    private val userGeoPointRepository: LocationRepository
) {
    /**
     * The Func1 ignores the signal's Unit and asks the repository for location again.
     */
    open fun observeMyLocation()
            : Observable<g<GeoPoint>> {
        return goToMyLocationSignal.asObservable()
            .p(Func1 { getCurrentLocation() })
    }
    
    private fun getCurrentLocation()
            : Observable<g<GeoPoint>> {
        return userGeoPointRepository.observeLocation().a()
    }

    private val goToMyLocationSignal = PublishRelay.create<Unit>()
    /**
     * Sends Unit into the signal; the value carries no data.
     */
    open fun triggerGoToMyLocation() {
        goToMyLocationSignal.call(Unit)
    }
}
