/*
 * Supplies a TransportModeSelector to the injector. get goes through provideUser to the static
 * provideUserFrom, which passes the SharedPreferences fetched from the provider to the module's
 * createSelectedCityRepository.
 */
package elrilin.tripgo.data.prefs;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.onboarding.TransportModeSelector;

public final class ProvideUserFactory implements Factory {
    private SelectedCityFactory module;
    private Provider<SharedPreferences> preferencesProvider;

    public ProvideUserFactory(
            SelectedCityFactory module,
            Provider<SharedPreferences> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public TransportModeSelector provideUser() {
        return provideUserFrom(this.module, this.preferencesProvider.get());
    }

    public static TransportModeSelector provideUserFrom(SelectedCityFactory selectedCityFactory, SharedPreferences sharedPreferences) {
        // The module's result is checked here: null leads to a NullPointerException with this
        // message, not a null dependency.
        return Preconditions.checkNotNull(selectedCityFactory.createSelectedCityRepository(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideUser();
    }
}
