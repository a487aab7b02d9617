/*
 * Logs an item-viewed analytics event for the trip source once the source has stayed unchanged for
 * five seconds.
 */
package elrilin.tripgo.trips

import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import rx.Observable
import elrilin.tripgo.analytics.TripSource
import elrilin.tripgo.onboarding2.AnalyticsEvent
import elrilin.tripgo.onboarding2.EventTracker

open class TripSourceTracker(private val eventTracker: EventTracker) {

    open fun trackTripSource(getSource: Observable<TripSource>): Observable<Unit> {
        return getSource
            .debounce(5L, TimeUnit.SECONDS)
            .flatMap {
                source -> Observable.fromCallable(Callable<Unit> {
                    eventTracker
                            .track(
                                    AnalyticsEvent.ItemViewed(source.value)
                            )
                })
            }
    }

}
