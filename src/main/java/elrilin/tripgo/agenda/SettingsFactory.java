/*
 * Builds a new AgendaItemsUseCase on each get() from five providers read in constructor order.
 * They supply the combined GetAgendaByDay, an AgendaRepository, a PreferenceSource, a
 * TransportModeIdsSource and a ManualTripSource. No instance is kept between calls.
 */
package elrilin.tripgo.agenda;

import dagger.internal.Factory;
import javax.inject.Provider;

public final  class SettingsFactory implements Factory<AgendaItemsUseCase> {
  /**
   * The field names differ from what they provide: preferenceProvider gives the AgendaRepository,
   * transportModeIdsSourceProvider the PreferenceSource, transportModeSourceProvider the
   * TransportModeIdsSource, and viewStateSourceProvider the ManualTripSource.
   */
  private final Provider<GetAgendaByDay> getRouteByDayProvider;

  private final Provider<AgendaRepository> preferenceProvider;

  private final Provider<elrilin.tripgo.settings.PreferenceSource> transportModeIdsSourceProvider;

  private final Provider<TransportModeIdsSource> transportModeSourceProvider;

  private final Provider<ManualTripSource> viewStateSourceProvider;

  public SettingsFactory(Provider<GetAgendaByDay> getRouteByDayProvider,
      Provider<AgendaRepository> preferenceProvider,
      Provider<elrilin.tripgo.settings.PreferenceSource> transportModeIdsSourceProvider,
      Provider<TransportModeIdsSource> transportModeSourceProvider,
      Provider<ManualTripSource> viewStateSourceProvider) {
    this.getRouteByDayProvider = getRouteByDayProvider;
    this.preferenceProvider = preferenceProvider;
    this.transportModeIdsSourceProvider = transportModeIdsSourceProvider;
    this.transportModeSourceProvider = transportModeSourceProvider;
    this.viewStateSourceProvider = viewStateSourceProvider;
  }

  @Override
  public AgendaItemsUseCase get() {
    return new AgendaItemsUseCase(getRouteByDayProvider.get(), preferenceProvider.get(), transportModeIdsSourceProvider.get(), transportModeSourceProvider.get(), viewStateSourceProvider.get());
  }

  /**
   * Returns a new factory with the providers in the same order as the constructor.
   */
  public static SettingsFactory create(Provider<GetAgendaByDay> getRouteByDayProvider,
      Provider<AgendaRepository> preferenceProvider,
      Provider<elrilin.tripgo.settings.PreferenceSource> transportModeIdsSourceProvider,
      Provider<TransportModeIdsSource> transportModeSourceProvider,
      Provider<ManualTripSource> viewStateSourceProvider) {
    return new SettingsFactory(getRouteByDayProvider, preferenceProvider, transportModeIdsSourceProvider, transportModeSourceProvider, viewStateSourceProvider);
  }
}
