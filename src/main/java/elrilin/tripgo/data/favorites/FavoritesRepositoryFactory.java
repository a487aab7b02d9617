/*
 * Supplies a UserHasPressedGotItRepository for injection by taking GotItPreferences from its
 * provider on each provide() and passing them to GotItRepositoryAdapter.asGotItRepository. A null
 * result throws.
 */
package elrilin.tripgo.data.favorites;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.favorites.UserHasPressedGotItRepository;

public final class FavoritesRepositoryFactory implements Factory {
  /**
   * Not final, but written only in the constructor.
   */
  private GotItRepositoryAdapter gotItRepositoryAdapter;
  private Provider<GotItPreferences> gotItPreferencesProvider;

  public FavoritesRepositoryFactory(
      GotItRepositoryAdapter gotItRepositoryAdapter,
      Provider<GotItPreferences> gotItPreferencesProvider) {
    this.gotItRepositoryAdapter = gotItRepositoryAdapter;
    this.gotItPreferencesProvider = gotItPreferencesProvider;
  }

  @Override
  public Object get() {
    // Same object as provide(), returned as Object for the raw Factory interface.
    return provide();
  }

  public UserHasPressedGotItRepository provide() {
    return provideFavoritesRepository(gotItRepositoryAdapter, gotItPreferencesProvider.get());
  }

  public static UserHasPressedGotItRepository provideFavoritesRepository(GotItRepositoryAdapter gotItRepositoryAdapter, GotItPreferences gotItPreferences) {
    // No result is cached, so asGotItRepository runs on every call; a null makes checkNotNull
    // throw NullPointerException.
    return Preconditions.checkNotNull(gotItRepositoryAdapter.asGotItRepository(gotItPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
