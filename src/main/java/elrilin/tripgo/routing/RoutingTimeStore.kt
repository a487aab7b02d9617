/*
 * Stores the routing time in a relay that starts at Now and replays its latest value. LeaveAfter
 * or ArriveBy times close to the clock are stored as Now, and routingDateTime reads the clock for
 * Now.
 */
package elrilin.tripgo.routing

import com.jakewharton.rxrelay.BehaviorRelay
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.Minutes
import rx.Completable
import rx.Observable
import elrilin.tripgo.w.Clock

/**
 * Keeps track of the current [RoutingTime] and exposes the datetime it stands for.
 */
open class RoutingTimeStore(private val getNow: Clock) : RoutingTimeRepository {

    private val _routingTime = BehaviorRelay.create<RoutingTime>(Now)

    override fun observeRoutingTime(): Observable<RoutingTime> =
            _routingTime.asObservable()

    override val routingTime: RoutingTime
        get() = _routingTime.value

    // A time within three minutes of now is stored as Now.
    override fun setRoutingTime(routingTime: RoutingTime): Completable = Completable.fromAction {
        // fromAction runs this write only when the Completable is subscribed, so a call that is
        // never subscribed changes nothing.
        _routingTime.call(when (routingTime) {
            Now -> Now
            is LeaveAfter -> if (isWithinThreeMinutes(routingTime.time)) Now else routingTime
            is ArriveBy -> if (isWithinThreeMinutes(routingTime.time)) Now else routingTime
        })
    }

    /**
     * Truncates the gap in either direction to whole minutes. A time 3 min 59 s away gives 239,000
     * ms, which is 3 minutes, so it counts; a time 4 minutes away does not.
     */
    private fun isWithinThreeMinutes(time: DateTime): Boolean = TimeUnit.MILLISECONDS.toMinutes(Math.abs(getNow.now().getMillis() - time.getMillis())) <= Minutes.THREE.getMinutes()

    override val routingDateTime: DateTime
        get() = when (val current = routingTime) {
            Now -> getNow.now()
            is LeaveAfter -> current.time
            is ArriveBy -> current.time
        }
}
