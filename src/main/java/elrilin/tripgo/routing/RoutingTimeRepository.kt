package elrilin.tripgo.routing

import org.joda.time.DateTime
import rx.Completable
import rx.Observable

/**
 * This is where we keep track of your current routing time: now, before or after some time
 */
interface RoutingTimeRepository {

    /**
     * Observes the routing time.
     */
    fun observeRoutingTime(): Observable<RoutingTime>

    /**
     * Sets a new routing time.
     */
    fun setRoutingTime(routingTime: RoutingTime): Completable

    /**
     * The current routing time.
     */
    val routingTime: RoutingTime

    /**
     * Convenience which turns the [RoutingTime] into an actual datetime.
     */
    val routingDateTime: DateTime
}
