/*
 * Supplies AgendaChanges to the dependency graph. The providers are only stored by the constructor
 * and are first read inside get(). The static create mirrors the constructor, so either one can
 * build the factory.
 */
package elrilin.tripgo.agenda;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Five providers, each asked once per get(), feed a new AgendaChanges. None is cached here.
 */
public final  class DashboardFactory implements Factory<AgendaChanges> {
  /**
   * Stored without a null check; a null provider fails only when get() is called.
   */
  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<FavoritesStore> favoritesStoreProvider;

  /**
   * This provider and the next come from the calendar and eventinclusion packages; the other three
   * types live in this package.
   */
  private final Provider<elrilin.tripgo.calendar.EventLocationRepository> eventLocationRepositoryProvider;

  private final Provider<elrilin.tripgo.eventinclusion.EventIncludedRepository> eventIncludedRepositoryProvider;

  /**
   * Its values are built by PresenterFactory, so each get() here can lead to a new
   * TripGroupObserver as well.
   */
  private final Provider<TripGroupObserver> tripGroupObserverProvider;

  public DashboardFactory(Provider<HomeRepository> homeRepositoryProvider,
      Provider<FavoritesStore> favoritesStoreProvider,
      Provider<elrilin.tripgo.calendar.EventLocationRepository> eventLocationRepositoryProvider,
      Provider<elrilin.tripgo.eventinclusion.EventIncludedRepository> eventIncludedRepositoryProvider,
      Provider<TripGroupObserver> tripGroupObserverProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.favoritesStoreProvider = favoritesStoreProvider;
    this.eventLocationRepositoryProvider = eventLocationRepositoryProvider;
    this.eventIncludedRepositoryProvider = eventIncludedRepositoryProvider;
    this.tripGroupObserverProvider = tripGroupObserverProvider;
  }

  @Override
  public AgendaChanges get() {
    // Order follows the AgendaChanges constructor: home repository, favorites store, event location
    // repository, event included repository, trip group observer.
    return new AgendaChanges(homeRepositoryProvider.get(), favoritesStoreProvider.get(), eventLocationRepositoryProvider.get(), eventIncludedRepositoryProvider.get(), tripGroupObserverProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the parameterless factories in this package, which
   * hand out one shared INSTANCE.
   */
  public static DashboardFactory create(Provider<HomeRepository> homeRepositoryProvider,
      Provider<FavoritesStore> favoritesStoreProvider,
      Provider<elrilin.tripgo.calendar.EventLocationRepository> eventLocationRepositoryProvider,
      Provider<elrilin.tripgo.eventinclusion.EventIncludedRepository> eventIncludedRepositoryProvider,
      Provider<TripGroupObserver> tripGroupObserverProvider) {
    return new DashboardFactory(homeRepositoryProvider, favoritesStoreProvider, eventLocationRepositoryProvider, eventIncludedRepositoryProvider, tripGroupObserverProvider);
  }
}
