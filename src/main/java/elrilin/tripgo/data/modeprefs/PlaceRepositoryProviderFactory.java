/*
 * Dagger factory for the TransitModeLocalSource binding. It gets the object by asking
 * ModeMinimizedModule's provideMinimizedStore method to build one from a Context. Each get call
 * pulls a Context from the provider and calls the module again, so this factory itself caches
 * nothing.
 */
package elrilin.tripgo.data.modeprefs;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.repository.TransitModeLocalSource;

public final class PlaceRepositoryProviderFactory implements Factory<TransitModeLocalSource> {
  private final ModeMinimizedModule module;

  private final Provider<Context> contextProvider;

  public PlaceRepositoryProviderFactory(ModeMinimizedModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TransitModeLocalSource get() {
    return providePlaceRepository(module, contextProvider.get());
  }

  /**
   * The static create and providePlaceRepository methods let callers build the factory or run the
   * binding directly, without an existing instance.
   */
  public static PlaceRepositoryProviderFactory create(ModeMinimizedModule module, Provider<Context> contextProvider) {
    return new PlaceRepositoryProviderFactory(module, contextProvider);
  }

  public static TransitModeLocalSource providePlaceRepository(ModeMinimizedModule module,
      Context context) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so a
    // value returned from here is never null.
    return Preconditions.checkNotNull(module.provideMinimizedStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
