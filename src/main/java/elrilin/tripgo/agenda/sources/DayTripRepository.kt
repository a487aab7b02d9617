/*
 * Builds one day's agenda from stored trip groups. It queries all grouped routes and keeps those
 * whose display trip falls inside the given day. It then sorts them with the shared group
 * comparator and emits each one as a manual trip agenda item. Each step is a small RxJava function
 * object.
 */
package elrilin.tripgo.agenda.sources

import com.elrilin.routepersistence.RouteQueries
import com.elrilin.routepersistence.RouteStore
import org.joda.time.DateTime
import rx.Observable
import rx.functions.Func1
import rx.functions.Func2
import elrilin.tripgo.agenda.AgendaItem
import elrilin.tripgo.agenda.DayAgendaSource
import elrilin.tripkit.routing.TripGroup
import elrilin.tripkit.routing.TripGroupComparators
import elrilin.tripkit.routing.TripTimes

internal class DayTripRepository(
    private val routeStore: RouteStore) : DayAgendaSource {

    override fun loadAgenda(day: DateTime): Observable<AgendaItem.ManualTripItem> {
        return routeStore.queryAsync(RouteQueries.grouped())
                .filter(SameDayFilter(day))
                .toSortedList(GroupComparator)
                .flatMap(FlattenGroups)
                .map(ToDayTripMapper)
    }


    private class SameDayFilter(
            private val day: DateTime) : Func1<TripGroup, Boolean> {
        override fun call(group: TripGroup) = group.isOnDay()

        private fun TripGroup.isOnDay(): Boolean {
            // The window runs from 00:01 to 23:59 on the day's date, with trip times converted to
            // the day's zone; a trip from 08:00 to 09:30 passes, one ending at 23:59:30 does not.
            val startMillis = day.withTime(0, 1, 0, 0).millis
            val endMillis = day.withTime(23, 59, 0, 0).millis
            // A group reaching this filter with no display trip throws here, which ends the stream
            // with an error.
            val trip = displayTrip!!
            return TripTimes.startDateTime(trip).withZone(day.zone).isAfter(startMillis) &&
                    TripTimes.endDateTime(trip).withZone(day.zone).isBefore(endMillis)
        }
    }

    private object GroupComparator : Func2<TripGroup, TripGroup, Int> {
        override fun call(group1: TripGroup, group2: TripGroup) =
                TripGroupComparators.GROUP_COMPARATOR.compare(group1, group2)
    }

    private object FlattenGroups : Func1<List<TripGroup>, Observable<TripGroup>> {
        override fun call(groups: List<TripGroup>) = Observable.from(groups)
    }

    private object ToDayTripMapper : Func1<TripGroup, AgendaItem.ManualTripItem> {
        override fun call(group: TripGroup) = group.toDayTrip()

        private fun TripGroup.toDayTrip(): AgendaItem.ManualTripItem {
            return AgendaItem.ManualTripItem(this)
        }
    }
}
