/*
 * Builds a new GetWorkAgendaByDay on each get() from the favorites store and then a work time use
 * case, each fetched from its provider. The result is the second input MainFactory passes to
 * GetAgendaByDay.
 */
package elrilin.tripgo.agenda;

import dagger.internal.Factory;
import javax.inject.Provider;

public final  class RouteRepositoryFactory implements Factory<GetWorkAgendaByDay> {
  private final Provider<FavoritesStore> favoritesStoreProvider;

  /**
   * Despite its name, this provider supplies the GetWorkTimeUseCase.
   */
  private final Provider<elrilin.tripgo.worktime.domain.GetWorkTimeUseCase> configProvider;

  public RouteRepositoryFactory(Provider<FavoritesStore> favoritesStoreProvider,
      Provider<elrilin.tripgo.worktime.domain.GetWorkTimeUseCase> configProvider) {
    this.favoritesStoreProvider = favoritesStoreProvider;
    this.configProvider = configProvider;
  }

  @Override
  public GetWorkAgendaByDay get() {
    return new GetWorkAgendaByDay(favoritesStoreProvider.get(), configProvider.get());
  }

  public static RouteRepositoryFactory create(Provider<FavoritesStore> favoritesStoreProvider,
      Provider<elrilin.tripgo.worktime.domain.GetWorkTimeUseCase> configProvider) {
    return new RouteRepositoryFactory(favoritesStoreProvider, configProvider);
  }
}
