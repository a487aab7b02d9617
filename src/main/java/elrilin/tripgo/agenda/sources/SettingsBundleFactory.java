/*
 * Assembles a SettingsBundle from five settings sources: walking speed, cycling speed, trip
 * preferences, preferred transfer time and general preferences. Unlike the module-backed factories
 * beside it, it calls the SettingsBundle constructor directly, so there is no module and no null
 * check. SettingsBundle is also the type that SettingsLookupFactory reads from its provider.
 */
package elrilin.tripgo.agenda.sources;

import com.elrilin.android.tripkit.TripPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

import elrilin.tripgo.settings.CyclingSpeedProvider;
import elrilin.tripgo.settings.PreferredTransferTimeRepository;
import elrilin.tripgo.settings.PreferencesRepository;
import elrilin.tripgo.settings.WalkingSpeedProvider;

public final class SettingsBundleFactory implements Factory<SettingsBundle> {
  /**
   * Walking speed source; passed as the first constructor argument.
   */
  private final Provider<WalkingSpeedProvider> userSettingsProvider;

  /**
   * Cycling speed source, despite the field name; passed second.
   */
  private final Provider<CyclingSpeedProvider> settingsProvider;

  private final Provider<TripPreferences> tripKitProvider;

  /**
   * Preferred transfer time source; passed fourth.
   */
  private final Provider<PreferredTransferTimeRepository> optionsProvider;

  private final Provider<PreferencesRepository> preferencesProvider;

  public SettingsBundleFactory(Provider<WalkingSpeedProvider> userSettingsProvider,
      Provider<CyclingSpeedProvider> settingsProvider, Provider<TripPreferences> tripKitProvider,
      Provider<PreferredTransferTimeRepository> optionsProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    this.userSettingsProvider = userSettingsProvider;
    this.settingsProvider = settingsProvider;
    this.tripKitProvider = tripKitProvider;
    this.optionsProvider = optionsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override 
  public SettingsBundle get() {
    // Argument order must follow the SettingsBundle constructor's parameter order, and each
    // provider is read on every call, so every get() builds a new bundle from current values.
    return new SettingsBundle(userSettingsProvider.get(), settingsProvider.get(), tripKitProvider.get(), optionsProvider.get(), preferencesProvider.get());
  }

  public static SettingsBundleFactory create(Provider<WalkingSpeedProvider> userSettingsProvider,
      Provider<CyclingSpeedProvider> settingsProvider, Provider<TripPreferences> tripKitProvider,
      Provider<PreferredTransferTimeRepository> optionsProvider,
      Provider<PreferencesRepository> preferencesProvider) {
    // Parameter order here matches the constructor's and must stay that way.
    return new SettingsBundleFactory(userSettingsProvider, settingsProvider, tripKitProvider, optionsProvider, preferencesProvider);
  }
}
