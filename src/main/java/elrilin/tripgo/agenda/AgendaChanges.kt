/*
 * Signals when anything that could change the agenda has happened: home refresh, work change,
 * manual trip group change, or a change to a calendar event's location or inclusion. Every source
 * is merged into one stream of Unit, so listeners learn only that something changed, not what.
 * Calendar-event signals count only when the event appears in the most recent inbound agenda.
 */
package elrilin.tripgo.agenda

import rx.Observable
import elrilin.tripgo.calendar.EventLocationRepository
import elrilin.tripgo.eventinclusion.EventIncludedRepository

/**
 * Reports on any changes that could affect the user's agenda.
 */
open class AgendaChanges(
    private val homeRepository: HomeRepository,
    private val workRepository: FavoritesStore,
    private val eventLocationRepository: EventLocationRepository,
    private val isEventIncludedRepository: EventIncludedRepository,
    private val getManualTripsChanges: TripGroupObserver
) {
    /**
     * Each source emits independently; one emission from any of them produces one Unit downstream.
     */
    open fun changes(
        agendaIn: Observable<Agenda.Inbound>
    ): Observable<Unit> = Observable.merge(
        homeRepository.observeHomeRefresh(),
        workRepository.onWorkChanged(),
        matchingItem(eventLocationRepository.eventIds, agendaIn).map { Unit },
        matchingItem(isEventIncludedRepository.getEventId(), agendaIn).map { Unit },
        getManualTripsChanges.observeTripGroups()
    )

    /**
     * Ids emitted before agenda has emitted anything are dropped by withLatestFrom. Only
     * CalendarEventItem and UnsupportedItem can match: for id "e1" and a latest agenda holding a
     * CalendarEventItem with eventId "e1", that item is emitted; unmatched ids yield null and are
     * filtered out.
     */
    private fun matchingItem(
        eventIds: Observable<String>,
        agenda: Observable<Agenda.Inbound>
    ): Observable<AgendaItem?> =
        eventIds.withLatestFrom(agenda) { eventId, inbound ->
            inbound.items.find { item ->
                (item as? AgendaItem.CalendarItem.CalendarEventItem)?.eventInstance?.eventId == eventId
                        || (item as? AgendaItem.CalendarItem.UnsupportedItem)?.eventInstance?.eventId == eventId
            }
        }
        .filter { it != null }
}
