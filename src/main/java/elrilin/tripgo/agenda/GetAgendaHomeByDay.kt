/*
 * Turns each home emitted by the repository into a home agenda item whose time range lies on the
 * given day, so a new item follows every home emission.
 */
package elrilin.tripgo.agenda

import org.joda.time.DateTime
import rx.Observable
import rx.functions.Func1

open class GetAgendaHomeByDay(
    private val homeRepository: HomeRepository
) {

    open fun getByDay(day: DateTime): Observable<AgendaItem.HomeItem> {
        return homeRepository.observeHome()
            .map(HomeDayRangeMapper(day))
    }

    // The home item spans the whole given day.
    internal class HomeDayRangeMapper(private val day: DateTime) : Func1<Home, AgendaItem.HomeItem> {
        override fun call(home: Home): AgendaItem.HomeItem {
            // Seconds are zeroed but milliseconds are kept from day, so a day of 14:30:12.500
            // gives a start of 00:00:00.500.
            val start = day.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0)
            // The end is 23:59:00 on the same date, with the same milliseconds as day.
            val end = day.withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(0)
            val range = DateTimeRange(start, end)
            return AgendaItem.HomeItem(home, range)
        }
    }
}
