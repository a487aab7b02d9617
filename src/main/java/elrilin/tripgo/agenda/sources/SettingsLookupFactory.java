/*
 * Converts a SettingsBundle into a PreferenceSource through RoutingConfigCaster.asRoutingConfig.
 * get() reads the bundle from its provider on each call and delegates to the static proxy, which
 * makes the call and rejects a null result.
 */
package elrilin.tripgo.agenda.sources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.settings.PreferenceSource;

public final class SettingsLookupFactory implements Factory<PreferenceSource> {
  private final RoutingConfigCaster module;

  /**
   * Read on every get(), so each lookup may wrap a freshly built bundle.
   */
  private final Provider<SettingsBundle> bundleProvider;

  public SettingsLookupFactory(RoutingConfigCaster module, Provider<SettingsBundle> bundleProvider) {
    this.module = module;
    this.bundleProvider = bundleProvider;
  }

  @Override 
  public PreferenceSource get() {
    return proxyProvideLookup(module, bundleProvider.get());
  }

  public static SettingsLookupFactory create(RoutingConfigCaster module,
      Provider<SettingsBundle> bundleProvider) {
    return new SettingsLookupFactory(module, bundleProvider);
  }

  public static PreferenceSource proxyProvideLookup(RoutingConfigCaster instance,
      SettingsBundle bundle) {
    // A null from asRoutingConfig is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.asRoutingConfig(bundle), "Cannot return null from a non-@Nullable @Provides method");
  }
}
