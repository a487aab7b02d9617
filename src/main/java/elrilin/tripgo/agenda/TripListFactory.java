/*
 * Builds a new EventAgendaSource on each get() from a calendar event filter, an event location
 * repository, an event included checker and a home-biased geocoder, fetched in that order. The
 * filter and the geocoder come from LocationFactory and ItineraryFactory, and the result is the
 * third input MainFactory passes to GetAgendaByDay.
 */
package elrilin.tripgo.agenda;

import dagger.internal.Factory;
import javax.inject.Provider;

public final  class TripListFactory implements Factory<EventAgendaSource> {
  private final Provider<CalendarEventFilter> calendarEventFilterProvider;

  private final Provider<elrilin.tripgo.calendar.EventLocationRepository> eventLocationRepositoryProvider;

  /**
   * Named for a repository but typed as EventIncludedChecker, whereas DashboardFactory takes an
   * EventIncludedRepository.
   */
  private final Provider<elrilin.tripgo.eventinclusion.EventIncludedChecker> eventIncludedRepositoryProvider;

  private final Provider<GeocodeBiasedToHome> geocodeBiasedToHomeProvider;

  public TripListFactory(Provider<CalendarEventFilter> calendarEventFilterProvider,
      Provider<elrilin.tripgo.calendar.EventLocationRepository> eventLocationRepositoryProvider,
      Provider<elrilin.tripgo.eventinclusion.EventIncludedChecker> eventIncludedRepositoryProvider,
      Provider<GeocodeBiasedToHome> geocodeBiasedToHomeProvider) {
    this.calendarEventFilterProvider = calendarEventFilterProvider;
    this.eventLocationRepositoryProvider = eventLocationRepositoryProvider;
    this.eventIncludedRepositoryProvider = eventIncludedRepositoryProvider;
    this.geocodeBiasedToHomeProvider = geocodeBiasedToHomeProvider;
  }

  @Override
  public EventAgendaSource get() {
    return new EventAgendaSource(calendarEventFilterProvider.get(), eventLocationRepositoryProvider.get(), eventIncludedRepositoryProvider.get(), geocodeBiasedToHomeProvider.get());
  }

  public static TripListFactory create(Provider<CalendarEventFilter> calendarEventFilterProvider,
      Provider<elrilin.tripgo.calendar.EventLocationRepository> eventLocationRepositoryProvider,
      Provider<elrilin.tripgo.eventinclusion.EventIncludedChecker> eventIncludedRepositoryProvider,
      Provider<GeocodeBiasedToHome> geocodeBiasedToHomeProvider) {
    // Same argument order as the constructor and get().
    return new TripListFactory(calendarEventFilterProvider, eventLocationRepositoryProvider, eventIncludedRepositoryProvider, geocodeBiasedToHomeProvider);
  }
}
