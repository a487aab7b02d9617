/*
 * Dagger factory that builds a ModeInclusionStore by calling its constructor directly, with
 * SharedPreferences and Resources taken from the two providers. Each get call constructs a new
 * store, and nothing is cached here.
 */
package elrilin.tripgo.data.modeprefs;

import android.content.SharedPreferences;
import android.content.res.Resources;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsStoreFactory implements Factory<ModeInclusionStore> {
  private final Provider<SharedPreferences> settingsStoreProvider;

  private final Provider<Resources> resourcesProvider;

  public SettingsStoreFactory(Provider<SharedPreferences> settingsStoreProvider, Provider<Resources> resourcesProvider) {
    this.settingsStoreProvider = settingsStoreProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ModeInclusionStore get() {
    // A constructor cannot return null, so unlike the module-backed factories this one needs no
    // checkNotNull.
    return new ModeInclusionStore(settingsStoreProvider.get(), resourcesProvider.get());
  }

  /**
   * The static create method wires the two providers without exposing the constructor's call site.
   */
  public static SettingsStoreFactory create(Provider<SharedPreferences> settingsStoreProvider, Provider<Resources> resourcesProvider) {
    return new SettingsStoreFactory(settingsStoreProvider, resourcesProvider);
  }
}
