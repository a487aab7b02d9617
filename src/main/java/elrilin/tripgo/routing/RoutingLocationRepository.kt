package elrilin.tripgo.routing

import com.common.optional.b_2
import rx.Completable
import rx.Observable

/**
 * This is where we keep track of your current origin and destination locations
 */
interface RoutingLocationRepository {

    /**
     * Call this to set an origin.
     */
    fun setOrigin(location: b_2<LocationState>): Completable

    /**
     * The current origin.
     */
    val origin: LocationState

    /**
     * Call this to set a destination.
     */
    fun setDestination(location: b_2<LocationState>): Completable

    /**
     * The current destination.
     */
    val destination: LocationState

    /**
     * Observes the origin.
     */
    fun observeOrigin(): Observable<b_2<LocationState>>

    /**
     * Observes the destination.
     */
    fun observeDestination(): Observable<b_2<LocationState>>

    /**
     * Returns the origin name.
     */
    fun getOriginName(): String

    /**
     * Returns the destination name.
     */
    fun getDestinationName(): String

    /**
     * Unlike refresh, this returns a Completable that callers can subscribe to or chain.
     */
    fun resetLocations(): Completable

    /**
     * Returns nothing, so callers cannot wait for or observe when refreshing finishes.
     */
    fun refresh()
}
