package elrilin.tripgo.routing

import com.common.optional.Optional
import rx.Completable
import rx.Observable

/**
 * This is where we keep track of your current origin and destination locations
 */
interface RoutingLocationRepository {

    /**
     * Call this to set an origin.
     */
    fun setOrigin(location: Optional<LocationState>): Completable

    /**
     * The current origin.
     */
    val origin: LocationState?

    /**
     * Call this to set a destination.
     */
    fun setDestination(location: Optional<LocationState>): Completable

    /**
     * The current destination.
     */
    val destination: LocationState?

    /**
     * Observes the origin.
     */
    fun observeOrigin(): Observable<Optional<LocationState>>

    /**
     * Observes the destination.
     */
    fun observeDestination(): Observable<Optional<LocationState>>

    /**
     * Observes the origin and destination together.
     */
    fun getBoth(): Observable<Pair<Optional<LocationState>, Optional<LocationState>>> =
            Observable.combineLatest(observeOrigin(), observeDestination()) { origin, destination -> origin to destination }

    /**
     * Returns the origin name.
     */
    fun getOriginName(): String?

    /**
     * Returns the destination name.
     */
    fun getDestinationName(): String?

    /**
     * Unlike refresh, this returns a Completable that callers can subscribe to or chain.
     */
    fun resetLocations(): Completable

    /**
     * Returns nothing, so callers cannot wait for or observe when refreshing finishes.
     */
    fun refresh()
}
