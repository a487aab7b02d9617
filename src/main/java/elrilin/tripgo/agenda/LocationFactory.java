/*
 * Builds a new CalendarEventFilter on each get() from an event instance repository and a calendar
 * event checker, each fetched from its provider at call time. The filter it makes is the first
 * input TripListFactory passes to EventAgendaSource.
 */
package elrilin.tripgo.agenda;

import dagger.internal.Factory;
import javax.inject.Provider;

public final  class LocationFactory implements Factory<CalendarEventFilter> {
  private final Provider<elrilin.tripgo.calendar.EventInstanceRepository> eventInstanceRepositoryProvider;

  /**
   * Despite its name, this provider yields a CalendarEventChecker, passed as the filter's second
   * argument.
   */
  private final Provider<elrilin.tripgo.calendar.CalendarEventChecker> geocodeBiasedToHomeProvider;

  public LocationFactory(Provider<elrilin.tripgo.calendar.EventInstanceRepository> eventInstanceRepositoryProvider,
      Provider<elrilin.tripgo.calendar.CalendarEventChecker> geocodeBiasedToHomeProvider) {
    this.eventInstanceRepositoryProvider = eventInstanceRepositoryProvider;
    this.geocodeBiasedToHomeProvider = geocodeBiasedToHomeProvider;
  }

  @Override
  public CalendarEventFilter get() {
    return new CalendarEventFilter(eventInstanceRepositoryProvider.get(), geocodeBiasedToHomeProvider.get());
  }

  /**
   * Static form of the constructor with the same two providers.
   */
  public static LocationFactory create(Provider<elrilin.tripgo.calendar.EventInstanceRepository> eventInstanceRepositoryProvider,
      Provider<elrilin.tripgo.calendar.CalendarEventChecker> geocodeBiasedToHomeProvider) {
    return new LocationFactory(eventInstanceRepositoryProvider, geocodeBiasedToHomeProvider);
  }
}
