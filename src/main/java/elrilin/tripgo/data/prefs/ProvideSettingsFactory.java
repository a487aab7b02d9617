/*
 * Supplies a HomeFavoriteStore to the injector by handing the SharedPreferences from its provider
 * to the module's createOnboardingFinishedRepository. The provider is queried on every get, and
 * each call asks the module again rather than keeping an earlier store.
 */
package elrilin.tripgo.data.prefs;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.onboarding.HomeFavoriteStore;

public final class ProvideSettingsFactory implements Factory {
    private OnboardingFinishedFactory module;
    private Provider<SharedPreferences> preferencesProvider;

    public ProvideSettingsFactory(
            OnboardingFinishedFactory module,
            Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public HomeFavoriteStore provideSettings() {
        return provideSettingsFrom(this.module, this.preferencesProvider.get());
    }

    public static HomeFavoriteStore provideSettingsFrom(OnboardingFinishedFactory onboardingFinishedFactory, SharedPreferences sharedPreferences) {
        // checkNotNull turns a null store from the module into an immediate NullPointerException
        // with this message.
        return Preconditions.checkNotNull(onboardingFinishedFactory.createOnboardingFinishedRepository(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideSettings();
    }
}
