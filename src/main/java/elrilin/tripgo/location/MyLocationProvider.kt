/*
 * Emits the user's location, wrapped in a Result by toTry, each time triggerGoToMyLocation fires.
 * Every trigger pushes Unit into a PublishRelay, and switchMap swaps in a fresh repository
 * location stream, dropping the previous one. The relay replays nothing, so triggers fired before
 * subscription are lost.
 */
package elrilin.tripgo.location

import result.toTry
import result.Result
import com.jakewharton.rxrelay.PublishRelay
import rx.Observable
import rx.functions.Func1

open class MyLocationProvider(
    private val userGeoPointRepository: LocationRepository
) {
    open fun observeMyLocation()
            : Observable<Result<GeoPoint>> {
        return goToMyLocationSignal.asObservable()
            .switchMap(Func1 { getCurrentLocation() })
    }
    
    private fun getCurrentLocation()
            : Observable<Result<GeoPoint>> {
        return userGeoPointRepository.observeLocation().toTry()
    }

    private val goToMyLocationSignal = PublishRelay.create<Unit>()
    open fun triggerGoToMyLocation() {
        goToMyLocationSignal.call(Unit)
    }
}
