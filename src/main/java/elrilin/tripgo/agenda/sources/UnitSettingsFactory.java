/*
 * Builds a PreferredTransferTimeRepository from Resources and SharedPreferences through
 * TransferTimeSettingsFactory.createTransferTimeSettings. get() resolves both providers on every
 * call and hands them to the static proxy, which makes the call and refuses a null result. The
 * static create method only wraps the constructor.
 */
package elrilin.tripgo.agenda.sources;

import android.content.SharedPreferences;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.settings.PreferredTransferTimeRepository;

public final class UnitSettingsFactory implements Factory<PreferredTransferTimeRepository> {
  /**
   * Module whose createTransferTimeSettings(resources, preferences) yields the repository; the
   * same instance serves every get().
   */
  private final TransferTimeSettingsFactory module;

  private final Provider<Resources> resourcesProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public UnitSettingsFactory(TransferTimeSettingsFactory module,
      Provider<Resources> resourcesProvider, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override 
  public PreferredTransferTimeRepository get() {
    // Resources is read before SharedPreferences, matching the proxy's parameters.
    return proxyProvideUnitSettings(module, resourcesProvider.get(), preferencesProvider.get());
  }

  public static UnitSettingsFactory create(TransferTimeSettingsFactory module,
      Provider<Resources> resourcesProvider, Provider<SharedPreferences> preferencesProvider) {
    return new UnitSettingsFactory(module, resourcesProvider, preferencesProvider);
  }

  public static PreferredTransferTimeRepository proxyProvideUnitSettings(
      TransferTimeSettingsFactory instance, Resources resources, SharedPreferences preferences) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // dependants never see a null repository.
    return Preconditions.checkNotNull(instance.createTransferTimeSettings(resources, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
