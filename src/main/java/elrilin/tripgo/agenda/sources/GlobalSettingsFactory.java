/*
 * Builds a WalkingSpeedProvider from Resources and SharedPreferences through
 * WalkingSpeedProviderFactory.create. get() resolves both providers on every call and hands them
 * to the static proxy, which makes the call and rejects a null result. The static create method
 * only wraps the constructor.
 */
package elrilin.tripgo.agenda.sources;

import android.content.SharedPreferences;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.settings.WalkingSpeedProvider;

public final class GlobalSettingsFactory implements Factory<WalkingSpeedProvider> {
  /**
   * Source of the create(resources, preferences) call; the same instance serves every get().
   */
  private final WalkingSpeedProviderFactory module;

  private final Provider<Resources> resourcesProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public GlobalSettingsFactory(WalkingSpeedProviderFactory module,
      Provider<Resources> resourcesProvider, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override 
  public WalkingSpeedProvider get() {
    // Resources is resolved before SharedPreferences, matching the parameter order of the proxy.
    return proxyProvideGlobalSettings(module, resourcesProvider.get(), preferencesProvider.get());
  }

  public static GlobalSettingsFactory create(WalkingSpeedProviderFactory module,
      Provider<Resources> resourcesProvider, Provider<SharedPreferences> preferencesProvider) {
    return new GlobalSettingsFactory(module, resourcesProvider, preferencesProvider);
  }

  public static WalkingSpeedProvider proxyProvideGlobalSettings(WalkingSpeedProviderFactory instance,
      Resources resources, SharedPreferences preferences) {
    // A null from create becomes a NullPointerException with this message rather than a null
    // provider handed to dependants.
    return Preconditions.checkNotNull(instance.create(resources, preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
