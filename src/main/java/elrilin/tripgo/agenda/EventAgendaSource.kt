/*
 * Turns a day's visible calendar events into agenda items. Each event is first paired with its
 * included-in-trips flag. If a stored location exists, its coordinates are used. Otherwise the
 * event's location text is geocoded, the point is saved, and the item is built from it. Events
 * with no usable location become unsupported items.
 */
package elrilin.tripgo.agenda

import org.joda.time.DateTime
import rx.Observable
import rx.functions.Func0
import elrilin.tripgo.agenda.AgendaItem.CalendarItem
import elrilin.tripgo.agenda.AgendaItem.CalendarItem.CalendarEventItem
import elrilin.tripgo.agenda.AgendaItem.CalendarItem.UnsupportedItem
import elrilin.tripgo.calendar.EventInstance
import elrilin.tripgo.calendar.EventLocation
import elrilin.tripgo.calendar.EventLocationRepository
import elrilin.tripgo.eventinclusion.EventIncludedChecker
import elrilin.tripgo.location.GeoPoint

open class EventAgendaSource(private val getVisibleEventInstancesByDay: CalendarEventFilter,
                             private val eventLocationRepository: EventLocationRepository,
                             private val isEventIncludedInTrips: EventIncludedChecker,
                             private val performGeocodingBiasedToRegionOfHome: GeocodeBiasedToHome) {

  open fun loadEventsForDay(day: DateTime): Observable<AgendaItem.CalendarItem> {
    // flatMap merges inner streams, so output order may differ from event order. When the stored
    // location emits nothing, the deferred fallback runs, and any error inside that fallback
    // yields an UnsupportedItem instead.
    return getVisibleEventInstancesByDay.filterEventsForDay(day)
        .flatMap { event -> isEventIncludedInTrips.isEventIncluded(event.eventId).map { event to it } }
        .flatMap { (eventInstance, isIncludedInTrips) ->
          eventLocationRepository.getLocation(eventInstance.eventId)
              .map { (coordinates) ->
                AgendaItem.CalendarItem.CalendarEventItem(
                    eventInstance,
                    GeoPoint(coordinates.latitude, coordinates.longitude),
                    isIncludedInTrips
                ) as AgendaItem.CalendarItem

              }
              .cast(CalendarItem::class.java)
              .switchIfEmpty(Observable.defer(Func0 {
                // Fall back to an item without coordinates when the location can't be resolved
                loadEventLocation(eventInstance, isIncludedInTrips)
                    .onErrorResumeNext { Observable.just(UnsupportedItem(eventInstance, isIncludedInTrips)) }
              }))
        }
  }

  /**
   * Geocodes the location text and stores the point with that text under the event id. Only after
   * the store completes does it emit a CalendarEventItem.
   */
  private fun loadEventLocation(eventInstance: EventInstance, isIncludedInTrips: Boolean):
      Observable<CalendarItem> {

    // Null or empty location text skips geocoding and storage entirely and returns an
    // UnsupportedItem directly.
    return eventInstance.location.takeIf { it.isNullOrEmpty().not() }
        ?.let(performGeocodingBiasedToRegionOfHome::geocode)
        ?.flatMap { point ->
          eventLocationRepository.updateLocation(eventInstance.eventId, EventLocation(point, eventInstance.location!!))
              .andThen(Observable.just(point))
        }
        ?.map { point -> CalendarEventItem(eventInstance, point, isIncludedInTrips) as CalendarItem }
        ?: Observable.just<CalendarItem>(UnsupportedItem(eventInstance, isIncludedInTrips))
  }
}
