package elrilin.tripgo.routing

import com.common.optional.b_2
import rx.functions.Func3

/**
 * Keeps the order origin, destination, time, which observeOutcome destructures by position, so
 * swapping arguments swaps the ends.
 */
internal object TripleZipper : Func3<b_2<LocationState>, b_2<LocationState>, RoutingTime, Triple<b_2<LocationState>, b_2<LocationState>, RoutingTime>> {
    override fun call(wrappedOriginLocation: b_2<LocationState>, wrappedDestinationLocation: b_2<LocationState>, time: RoutingTime): Triple<b_2<LocationState>, b_2<LocationState>, RoutingTime> =
            Triple(wrappedOriginLocation, wrappedDestinationLocation, time)
}
