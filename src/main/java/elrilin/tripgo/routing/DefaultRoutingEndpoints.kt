/*
 * Keeps origin and destination locations in two relays and turns each set value into location
 * changes. setOrigin and clearOrigin write the relay named destination, which originChanges reads;
 * the destination setters write the relay named origin, which destinationChanges reads.
 */
package elrilin.tripgo.routing

import com.common.optional.None
import com.common.optional.Optional
import com.jakewharton.rxrelay.BehaviorRelay
import rx.Observable
import elrilin.tripgo.util.filterSome

class DefaultRoutingEndpoints : RouteLocations {
    private val destination = BehaviorRelay.create<Optional<Location2>>()
    private val origin = BehaviorRelay.create<Optional<Location2>>()

    /**
     * filterSome drops a cleared None, so clearing emits no change at all.
     */
    override fun originChanges(): Observable<LocationChange> =
        destination.asObservable().filterSome().switchMap(ToDestinationUpdate)

    override fun setOrigin(type: Optional<Location2>) {
        destination.call(type)
    }

    override fun destinationChanges(): Observable<LocationChange> =
        origin.asObservable().filterSome().switchMap(ToOriginUpdate)

    override fun setDestination(type: Optional<Location2>) {
        origin.call(type)
    }

    override fun clearOrigin() {
        destination.call(None)
    }

    override fun clearDestination() {
        origin.call(None)
    }
}
