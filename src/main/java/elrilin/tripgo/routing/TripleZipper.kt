/*
 * Zip function that packs the origin, the destination and the routing time into one Triple, in
 * that order, so observeOutcome can destructure them into its three named values.
 */
package elrilin.tripgo.routing

import com.common.optional.Optional
import rx.functions.Func3

internal object TripleZipper : Func3<Optional<LocationState>, Optional<LocationState>, RoutingTime, Triple<Optional<LocationState>, Optional<LocationState>, RoutingTime>> {
    override fun call(wrappedOriginLocation: Optional<LocationState>, wrappedDestinationLocation: Optional<LocationState>, time: RoutingTime): Triple<Optional<LocationState>, Optional<LocationState>, RoutingTime> =
            Triple(wrappedOriginLocation, wrappedDestinationLocation, time)
}
