/*
 * Builds a new GetUpcomingItems on each get() from the home repository and then the favorites
 * store, both fetched from their providers at call time. Nothing is cached between calls.
 */
package elrilin.tripgo.agenda;

import dagger.internal.Factory;
import javax.inject.Provider;

public final  class TicketFactory implements Factory<GetUpcomingItems> {
  private final Provider<HomeRepository> homeRepositoryProvider;

  private final Provider<FavoritesStore> favoritesStoreProvider;

  public TicketFactory(Provider<HomeRepository> homeRepositoryProvider,
      Provider<FavoritesStore> favoritesStoreProvider) {
    this.homeRepositoryProvider = homeRepositoryProvider;
    this.favoritesStoreProvider = favoritesStoreProvider;
  }

  @Override
  public GetUpcomingItems get() {
    return new GetUpcomingItems(homeRepositoryProvider.get(), favoritesStoreProvider.get());
  }

  /**
   * Static twin of the constructor with the same argument order.
   */
  public static TicketFactory create(Provider<HomeRepository> homeRepositoryProvider,
      Provider<FavoritesStore> favoritesStoreProvider) {
    return new TicketFactory(homeRepositoryProvider, favoritesStoreProvider);
  }
}
