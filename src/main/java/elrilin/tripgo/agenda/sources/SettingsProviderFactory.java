/*
 * Builds a CyclingSpeedProvider from Resources and SharedPreferences through
 * SettingsFactory.createSettings. It takes the same two inputs as GlobalSettingsFactory and
 * UnitSettingsFactory but calls a different module. get() resolves both providers on each call and
 * hands off to the static proxy, which makes the call and the null check.
 */
package elrilin.tripgo.agenda.sources;

import android.content.SharedPreferences;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.settings.CyclingSpeedProvider;

public final class SettingsProviderFactory implements Factory<CyclingSpeedProvider> {
  /**
   * Module whose createSettings(resources, preferences) yields the cycling speed provider.
   */
  private final SettingsFactory module;

  private final Provider<Resources> resourcesProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public SettingsProviderFactory(SettingsFactory module, Provider<Resources> resourcesProvider,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override 
  public CyclingSpeedProvider get() {
    // Resources is resolved before SharedPreferences, matching the proxy's parameter order.
    return proxyProvideSettings(module, resourcesProvider.get(), preferencesProvider.get());
  }

  public static SettingsProviderFactory create(SettingsFactory module,
      Provider<Resources> resourcesProvider, Provider<SharedPreferences> preferencesProvider) {
    return new SettingsProviderFactory(module, resourcesProvider, preferencesProvider);
  }

  public static CyclingSpeedProvider proxyProvideSettings(SettingsFactory instance, Resources resources,
      SharedPreferences preferences) {
    // checkNotNull throws a NullPointerException with this message if createSettings returns null.
    return Preconditions.checkNotNull(instance.createSettings(resources, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
