package elrilin.tripgo.data.agenda

import org.joda.time.DateTime

/**
 * Gives epoch millis of 00:01 and 23:59 on this date, in its own zone.
 */
fun DateTime.toAllDayMillisRange(): Pair<Long, Long> {
    return this.withTime(0, 1, 0, 0).millis to
            this.withTime(23, 59, 0, 0).millis
}
