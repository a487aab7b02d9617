/*
 * Builds a new PrefsCurrentPageRepository on every get, wrapping whatever SharedPreferences its
 * provider returns at that moment. create is the static way to build the factory from that
 * provider.
 */
package elrilin.tripgo.data.prefs;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferencesStoreFactory implements Factory {
    private final Provider<SharedPreferences> prefsProvider;

    public PreferencesStoreFactory(Provider<SharedPreferences> prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    public PrefsCurrentPageRepository provideStore() {
        return new PrefsCurrentPageRepository(this.prefsProvider.get());
    }

    public static PreferencesStoreFactory create(Provider<SharedPreferences> prefsProvider) {
        return new PreferencesStoreFactory(prefsProvider);
    }

    @Override
    public Object get() {
        return provideStore();
    }
}
