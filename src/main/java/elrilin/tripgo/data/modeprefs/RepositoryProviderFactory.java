/*
 * Dagger factory for the TransitModeRepository binding. It takes a ModeInclusionStore, the type
 * SettingsStoreFactory builds, and passes it to ModeInclusionModule's provideRepository method.
 * Each get call asks the store provider again and reruns the module method, so the factory caches
 * nothing itself.
 */
package elrilin.tripgo.data.modeprefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.repository.TransitModeRepository;

public final class RepositoryProviderFactory implements Factory<TransitModeRepository> {
  private final ModeInclusionModule module;

  private final Provider<ModeInclusionStore> storeProvider;

  public RepositoryProviderFactory(ModeInclusionModule module, Provider<ModeInclusionStore> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public TransitModeRepository get() {
    return provideRepository(module, storeProvider.get());
  }

  /**
   * The static helpers allow building the factory, or calling the binding directly with a ready
   * store.
   */
  public static RepositoryProviderFactory create(ModeInclusionModule module, Provider<ModeInclusionStore> storeProvider) {
    return new RepositoryProviderFactory(module, storeProvider);
  }

  public static TransitModeRepository provideRepository(ModeInclusionModule module, ModeInclusionStore store) {
    // If the module returns null, checkNotNull throws NullPointerException with this message
    // instead of handing null onward.
    return Preconditions.checkNotNull(module.provideRepository(store), "Cannot return null from a non-@Nullable @Provides method");
  }
}
