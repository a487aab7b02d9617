/*
 * Wraps a RouteStore as a DayAgendaSource through TripRepositoryFactory.createDayTripRepository.
 * get() reads the store from its provider each time and delegates to the static proxy, which makes
 * the call and refuses a null result.
 */
package elrilin.tripgo.agenda.sources;

import com.elrilin.routepersistence.RouteStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.agenda.DayAgendaSource;

public final class RoutePersistenceFactory implements Factory<DayAgendaSource> {
  private final TripRepositoryFactory module;

  /**
   * Read anew on every get(); no RouteStore is cached here.
   */
  private final Provider<RouteStore> routePersistenceProvider;

  public RoutePersistenceFactory(TripRepositoryFactory module,
      Provider<RouteStore> routePersistenceProvider) {
    this.module = module;
    this.routePersistenceProvider = routePersistenceProvider;
  }

  @Override 
  public DayAgendaSource get() {
    return proxyProvideRoutePersistence(module, routePersistenceProvider.get());
  }

  public static RoutePersistenceFactory create(TripRepositoryFactory module,
      Provider<RouteStore> routePersistenceProvider) {
    return new RoutePersistenceFactory(module, routePersistenceProvider);
  }

  public static DayAgendaSource proxyProvideRoutePersistence(TripRepositoryFactory instance,
      RouteStore routePersistence) {
    // checkNotNull throws a NullPointerException with this message if createDayTripRepository
    // returns null.
    return Preconditions.checkNotNull(instance.createDayTripRepository(routePersistence), "Cannot return null from a non-@Nullable @Provides method");
  }
}
