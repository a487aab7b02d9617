/*
 * Builds a new LocalDataStore around the SharedPreferences from its provider on every get, without
 * going through a module. create is the static way to obtain the factory.
 */
package elrilin.tripgo.data.storage;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalDataStoreFactory implements Factory {
    private final Provider<SharedPreferences> preferencesProvider;

    public LocalDataStoreFactory(Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    public LocalDataStore provideDataStore() {
        return new LocalDataStore(this.preferencesProvider.get());
    }

    public static LocalDataStoreFactory create(Provider<SharedPreferences> preferencesProvider) {
        return new LocalDataStoreFactory(preferencesProvider);
    }

    @Override
    public Object get() {
        return provideDataStore();
    }
}
