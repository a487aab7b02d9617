/*
 * Dagger factory that assembles a RoutingLocationRepositoryImpl from a SchedulerProvider, an
 * ErrorListener, a RoutingLocationPrefs and a ReverseGeocoder. get goes to newInstance, which
 * resolves all four providers on every call and passes them to the constructor in that order, so
 * each call yields a new repository.
 */
package elrilin.tripgo.data.tripplanner;

import dagger.internal.Factory;

import javax.inject.Provider;

import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripgo.routing.ReverseGeocoder;
import elrilin.tripgo.scheduling.SchedulerProvider;

public final class StopLocationDaoFactory implements Factory<RoutingLocationRepositoryImpl> {
  private final Provider<SchedulerProvider> databaseProvider;

  private final Provider<ErrorListener> settingsProvider;

  private final Provider<RoutingLocationPrefs> routingLocationCacheProvider;

  private final Provider<ReverseGeocoder> clientProvider;

  public StopLocationDaoFactory(Provider<SchedulerProvider> databaseProvider,
      Provider<ErrorListener> settingsProvider,
      Provider<RoutingLocationPrefs> routingLocationCacheProvider,
      Provider<ReverseGeocoder> clientProvider) {
    this.databaseProvider = databaseProvider;
    this.settingsProvider = settingsProvider;
    this.routingLocationCacheProvider = routingLocationCacheProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public RoutingLocationRepositoryImpl get() {
    return newInstance();
  }

  public RoutingLocationRepositoryImpl newInstance() {
    // Arguments are passed by position: databaseProvider yields the SchedulerProvider,
    // settingsProvider the ErrorListener, routingLocationCacheProvider the RoutingLocationPrefs
    // and clientProvider the ReverseGeocoder.
    return new RoutingLocationRepositoryImpl(databaseProvider.get(), settingsProvider.get(), routingLocationCacheProvider.get(), clientProvider.get());
  }

  public static StopLocationDaoFactory create(Provider<SchedulerProvider> databaseProvider,
      Provider<ErrorListener> settingsProvider,
      Provider<RoutingLocationPrefs> routingLocationCacheProvider,
      Provider<ReverseGeocoder> clientProvider) {
    return new StopLocationDaoFactory(databaseProvider, settingsProvider, routingLocationCacheProvider, clientProvider);
  }
}
