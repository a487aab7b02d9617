/*
 * Builds a new TripGroupObserver on each get() from the trip group repository provider. The
 * observer is the fifth input DashboardFactory passes to AgendaChanges.
 */
package elrilin.tripgo.agenda;

import dagger.internal.Factory;
import javax.inject.Provider;

public final  class PresenterFactory implements Factory<TripGroupObserver> {
  private final Provider<elrilin.tripgo.trips.TripGroupRepository> tripGroupRepositoryProvider;

  public PresenterFactory(Provider<elrilin.tripgo.trips.TripGroupRepository> tripGroupRepositoryProvider) {
    this.tripGroupRepositoryProvider = tripGroupRepositoryProvider;
  }

  @Override
  public TripGroupObserver get() {
    return new TripGroupObserver(tripGroupRepositoryProvider.get());
  }

  /**
   * Static form of the one-argument constructor.
   */
  public static PresenterFactory create(Provider<elrilin.tripgo.trips.TripGroupRepository> tripGroupRepositoryProvider) {
    return new PresenterFactory(tripGroupRepositoryProvider);
  }
}
