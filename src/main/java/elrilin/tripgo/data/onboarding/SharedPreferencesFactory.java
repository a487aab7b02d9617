/*
 * Dagger factory that obtains SharedPreferences by passing a Context from its provider to
 * OnboardingPrefs.getPreferences. It repeats that lookup on every get() call.
 */
package elrilin.tripgo.data.onboarding;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private OnboardingPrefs module;
  private Provider<Context> contextProvider;

  public SharedPreferencesFactory(OnboardingPrefs module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return getSharedPreferences();
  }

  public SharedPreferences getSharedPreferences() {
    return provideSharedPreferences(module, contextProvider.get());
  }

  public static SharedPreferences provideSharedPreferences(OnboardingPrefs module, Context context) {
    // Throws a NullPointerException with this message if getPreferences returns null, so callers
    // never receive null.
    return Preconditions.checkNotNull(module.getPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
