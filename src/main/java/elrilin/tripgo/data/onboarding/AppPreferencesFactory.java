/*
 * Dagger factory that produces an OnboardingEnterTypeRepository by taking SharedPreferences from
 * its provider and passing them to EventLogFactory.create. Every get() call asks the provider and
 * the module again, so nothing is cached here.
 */
package elrilin.tripgo.data.onboarding;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.onboarding2.OnboardingEnterTypeRepository;

public final class AppPreferencesFactory implements Factory<OnboardingEnterTypeRepository> {
  private EventLogFactory module;
  private Provider<SharedPreferences> preferencesProvider;

  public AppPreferencesFactory(
      EventLogFactory module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public OnboardingEnterTypeRepository get() {
    return getAppPreferences();
  }

  public OnboardingEnterTypeRepository getAppPreferences() {
    return provideAppPreferences(module, preferencesProvider.get());
  }

  public static OnboardingEnterTypeRepository provideAppPreferences(EventLogFactory module, SharedPreferences preferences) {
    // If the module returns null, this throws a NullPointerException carrying the given message
    // instead of handing null to the injection graph.
    return Preconditions.checkNotNull(module.create(preferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
