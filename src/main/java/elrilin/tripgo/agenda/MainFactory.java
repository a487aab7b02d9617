/*
 * Builds a new GetAgendaByDay on each get() from four day-based sources fetched in order: a home
 * agenda, a work agenda, an event agenda and a DayAgendaSource. The first three types are made by
 * ProfileFactory, RouteRepositoryFactory and TripListFactory, and SettingsFactory takes the result
 * as its first input.
 */
package elrilin.tripgo.agenda;

import dagger.internal.Factory;
import javax.inject.Provider;

public final  class MainFactory implements Factory<GetAgendaByDay> {
  /**
   * The field names do not match the types they provide, so go by the generic type; for example,
   * getRouteByDayProvider supplies GetWorkAgendaByDay.
   */
  private final Provider<GetAgendaHomeByDay> getProfileAgendaByDayProvider;

  private final Provider<GetWorkAgendaByDay> getRouteByDayProvider;

  private final Provider<EventAgendaSource> getTripListByDayProvider;

  private final Provider<DayAgendaSource> manualTripStoreProvider;

  public MainFactory(Provider<GetAgendaHomeByDay> getProfileAgendaByDayProvider,
      Provider<GetWorkAgendaByDay> getRouteByDayProvider,
      Provider<EventAgendaSource> getTripListByDayProvider,
      Provider<DayAgendaSource> manualTripStoreProvider) {
    this.getProfileAgendaByDayProvider = getProfileAgendaByDayProvider;
    this.getRouteByDayProvider = getRouteByDayProvider;
    this.getTripListByDayProvider = getTripListByDayProvider;
    this.manualTripStoreProvider = manualTripStoreProvider;
  }

  @Override
  public GetAgendaByDay get() {
    return new GetAgendaByDay(getProfileAgendaByDayProvider.get(), getRouteByDayProvider.get(), getTripListByDayProvider.get(), manualTripStoreProvider.get());
  }

  public static MainFactory create(Provider<GetAgendaHomeByDay> getProfileAgendaByDayProvider,
      Provider<GetWorkAgendaByDay> getRouteByDayProvider,
      Provider<EventAgendaSource> getTripListByDayProvider,
      Provider<DayAgendaSource> manualTripStoreProvider) {
    // Keeps the same argument order as the constructor and as get().
    return new MainFactory(getProfileAgendaByDayProvider, getRouteByDayProvider, getTripListByDayProvider, manualTripStoreProvider);
  }
}
