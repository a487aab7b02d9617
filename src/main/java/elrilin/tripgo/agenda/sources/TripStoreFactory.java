/*
 * Supplies a HomeRepository built by HomeRepositoryFactory.createHomeRepository from a
 * FavoriteRepository and a Context. It takes the same inputs as FavoritesStoreFactory but calls a
 * different module. get() reads both providers on every call and delegates to the static proxy,
 * which makes the call and rejects a null result.
 */
package elrilin.tripgo.agenda.sources;

import android.content.Context;

import com.ixtevik.android.tripplanner.favorites.FavoriteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.agenda.HomeRepository;

public final class TripStoreFactory implements Factory<HomeRepository> {
  private final HomeRepositoryFactory module;

  /**
   * Read anew on every get() and passed as the first argument.
   */
  private final Provider<FavoriteRepository> favoritesProvider;

  private final Provider<Context> contextProvider;

  public TripStoreFactory(HomeRepositoryFactory module,
      Provider<FavoriteRepository> favoritesProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.favoritesProvider = favoritesProvider;
    this.contextProvider = contextProvider;
  }

  @Override 
  public HomeRepository get() {
    // The repository is resolved before the context, in the proxy's parameter order.
    return proxyProvideTripStore(module, favoritesProvider.get(), contextProvider.get());
  }

  public static TripStoreFactory create(HomeRepositoryFactory module,
      Provider<FavoriteRepository> favoritesProvider, Provider<Context> contextProvider) {
    return new TripStoreFactory(module, favoritesProvider, contextProvider);
  }

  public static HomeRepository proxyProvideTripStore(HomeRepositoryFactory instance,
      FavoriteRepository favorites, Context context) {
    // A null HomeRepository from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createHomeRepository(favorites, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
