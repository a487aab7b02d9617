package elrilin.tripgo.cameracache

import org.joda.time.DateTime
import org.joda.time.Days
import elrilin.tripgo.w.Clock

open class StaleDateTimeChecker(private val getNow: Clock) {

    // Stale when the caching date is more than one day away from today.
    open fun isStale(cachingDateTime: DateTime): Boolean {
        // Calendar days are compared, not 24-hour spans: now Monday, cached Sunday gives 1
        // (fresh), cached Saturday gives 2 (stale).
        val period = Days.daysBetween(getNow.now().toLocalDate(),
                cachingDateTime.toLocalDate())
        return Math.abs(period.days) > 1
    }
}
