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
     * Emits Unit whenever home, work or manual trips change, or an event in the latest agenda
     * changes location or inclusion.
     */
    open fun changes(
        agendaIn: Observable<Agenda.Inbound>
    ): Observable<Unit> = Observable.merge(
        homeRepository.observeHomeRefresh(),
        workRepository.onWorkChanged(),
        matchingItem(eventLocationRepository.getEventIds(), agendaIn).map { Unit },
        matchingItem(isEventIncludedRepository.getEventId(), agendaIn).map { Unit },
        getManualTripsChanges.execute()
    )

    /**
     * Event IDs arriving before the agenda first emits are dropped by withLatestFrom; IDs matching
     * no calendar item are filtered out.
     */
    private fun matchingItem(
        eventIds: Observable<String>,
        agenda: Observable<Agenda.Inbound>
    ): Observable<AgendaItem?> =
        eventIds.withLatestFrom(agenda) { eventId, inbound ->
            inbound.itemList.find { item ->
                (item as? AgendaItem.CalendarItem.WithCoordinates)?.eventInstance?.eventId == eventId
                        || (item as? AgendaItem.CalendarItem.WithoutCoordinates)?.eventInstance?.eventId == eventId
            }
        }
        .filter { it != null }
}
