/*
 * Supplies a FavoritesStore on each get() by reading a FavoriteRepository and a Context from their
 * providers and passing them to the held FavoriteWorkProviderFactory's create method. The static
 * proxy makes that call and the null check, so code that already holds the arguments can build the
 * store without a factory instance.
 */
package elrilin.tripgo.agenda.sources;

import android.content.Context;

import com.ixtevik.android.tripplanner.favorites.FavoriteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.agenda.FavoritesStore;

public final class FavoritesStoreFactory implements Factory {
  /**
   * Held for the factory's lifetime; only its create(favorites, context) is used.
   */
  private final FavoriteWorkProviderFactory module;

  private final Provider<FavoriteRepository> favoritesProvider;

  private final Provider<Context> contextProvider;

  public FavoritesStoreFactory(FavoriteWorkProviderFactory module,
      Provider<FavoriteRepository> favoritesProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.favoritesProvider = favoritesProvider;
    this.contextProvider = contextProvider;
  }

  @Override 
  public FavoritesStore get() {
    // Both providers are read on every call, repository first, so each get() sees whatever those
    // providers yield at that moment.
    return proxyProvideFavoritesStore(module, favoritesProvider.get(), contextProvider.get());
  }

  public static FavoritesStoreFactory create(FavoriteWorkProviderFactory module,
      Provider<FavoriteRepository> favoritesProvider, Provider<Context> contextProvider) {
    return new FavoritesStoreFactory(module, favoritesProvider, contextProvider);
  }

  public static FavoritesStore proxyProvideFavoritesStore(FavoriteWorkProviderFactory instance,
      FavoriteRepository favorites, Context context) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if create
    // returns null, so callers never receive a null store.
    return Preconditions.checkNotNull(instance.create(favorites, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
