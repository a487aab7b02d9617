/*
 * Supplies SharedPreferences to the injector by asking the module for its onboarding preferences,
 * using a Context taken from the provider on each get. create wraps the two inputs in a new
 * factory, and the static providePreferencesFrom runs the same module call without a factory.
 */
package elrilin.tripgo.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidePreferencesFactory implements Factory {
    private final OnboardingPrefsProvider module;
    private final Provider<Context> contextProvider;

    public ProvidePreferencesFactory(OnboardingPrefsProvider onboardingPrefsProvider, Provider<Context> contextProvider) {
        this.module = onboardingPrefsProvider;
        this.contextProvider = contextProvider;
    }

    public SharedPreferences providePreferences() {
        return providePreferencesFrom(this.module, this.contextProvider.get());
    }

    public static ProvidePreferencesFactory create(OnboardingPrefsProvider onboardingPrefsProvider, Provider<Context> contextProvider) {
        return new ProvidePreferencesFactory(onboardingPrefsProvider, contextProvider);
    }

    public static SharedPreferences providePreferencesFrom(OnboardingPrefsProvider onboardingPrefsProvider, Context context) {
        // A null from getOnboardingPrefs makes checkNotNull throw a NullPointerException carrying
        // this message, instead of handing null on to the injector.
        return Preconditions.checkNotNull(onboardingPrefsProvider.getOnboardingPrefs(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return providePreferences();
    }
}
