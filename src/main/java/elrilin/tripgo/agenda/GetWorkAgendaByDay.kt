/*
 * Builds the work agenda item for a day from the configured work time and the favorite work place.
 * The work time passes only when the day's weekday is among its work days. combineLatest then
 * pairs the latest range with the latest work place, and WorkAgendaCombiner places that range on
 * the day. On a non-work weekday nothing is emitted, because combineLatest needs a value from both
 * sources.
 */
package elrilin.tripgo.agenda

import org.joda.time.DateTime
import rx.Observable
import rx.functions.Func1
import rx.functions.Func2
import elrilin.tripgo.worktime.domain.GetWorkTimeUseCase
import elrilin.tripgo.worktime.domain.WorkDay
import elrilin.tripgo.worktime.domain.WorkTimeRange

open class GetWorkAgendaByDay(
    private val workRepository: FavoritesStore,
    private val getWorkTime: GetWorkTimeUseCase
) {

    open fun getByDay(day: DateTime): Observable<AgendaItem.WorkItem> {
        return Observable.combineLatest(
            getWorkTime.execute().toObservable()
                .filter(WorkModeFilter(day))
                .map(WorkModeDay),
            workRepository.observeWork(),
            WorkAgendaCombiner(day)
        )
    }

    /**
     * Keeps only the time range; the work-day set has already been used by WorkModeFilter.
     */
    internal object WorkModeDay : Func1<Pair<WorkTimeRange, Set<WorkDay>>, WorkTimeRange> {
        override fun call(pair: Pair<WorkTimeRange, Set<WorkDay>>): WorkTimeRange {
            return pair.first
        }
    }

    internal class WorkAgendaCombiner(
        private val day: DateTime
    ) : Func2<WorkTimeRange, FavoriteWork, AgendaItem.WorkItem> {
        override fun call(workTimeRange: WorkTimeRange, work: FavoriteWork): AgendaItem.WorkItem {
            val range = workTimeRange
            val startTime = range.start
            val endTime = range.end

            // Only hour and minute come from the range; the date comes from day, and seconds and
            // milliseconds are zeroed.
            val start = day.withHourOfDay(startTime.hourOfDay)
                .withMinuteOfHour(startTime.minuteOfHour)
                .withSecondOfMinute(0).withMillisOfSecond(0)

            // An end time not after the start time falls on the following day.
            val end = if (startTime.isBefore(endTime)) {
                day.withHourOfDay(endTime.hourOfDay)
                    .withMinuteOfHour(endTime.minuteOfHour).withSecondOfMinute(0)
                    .withMillisOfSecond(0)
            } else {
                // For 22:00 to 06:00 on a Monday, this gives Monday 22:00 to Tuesday 06:00. Equal
                // start and end times also land here and give a 24-hour span.
                day.withHourOfDay(endTime.hourOfDay)
                    .withMinuteOfHour(endTime.minuteOfHour)
                    .withSecondOfMinute(0).withMillisOfSecond(0).plusDays(1)
            }

            val timeRange = DateTimeRange(start, end)
            return AgendaItem.WorkItem(work, timeRange)
        }
    }

    class WorkModeFilter(private val day: DateTime) : Func1<Pair<WorkTimeRange, Set<WorkDay>>, Boolean> {

        override fun call(pair: Pair<WorkTimeRange, Set<WorkDay>>): Boolean {
            val set = pair.second

            // Matches the day's Joda weekday number against each WorkDay. A weekday with no
            // matching WorkDay gives false.
            val workDay = WorkDay.values().firstOrNull {
                it.dayOfWeek == day.dayOfWeek
            }
            return workDay != null && set.contains(workDay)
        }
    }
}
