/*
 * Supplies a SettingsToggles to the injector by handing the LocalDataStore from its provider to
 * the module's provideRepository. The data store provider is read on each get. The static
 * provideStoreFrom runs the same module call when a LocalDataStore is already at hand.
 */
package elrilin.tripgo.data.storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.settings2.SettingsToggles;

public final class ProvideStoreFactory implements Factory {
    private final PersonalDataProvider module;
    private final Provider<LocalDataStore> dataProvider;

    public ProvideStoreFactory(PersonalDataProvider personalDataProvider, Provider<LocalDataStore> dataProvider) {
        this.module = personalDataProvider;
        this.dataProvider = dataProvider;
    }

    public SettingsToggles provideStore() {
        return provideStoreFrom(this.module, this.dataProvider.get());
    }

    public static ProvideStoreFactory create(PersonalDataProvider personalDataProvider, Provider<LocalDataStore> dataProvider) {
        return new ProvideStoreFactory(personalDataProvider, dataProvider);
    }

    public static SettingsToggles provideStoreFrom(PersonalDataProvider personalDataProvider, LocalDataStore localDataStore) {
        // checkNotNull throws a NullPointerException with this message if provideRepository
        // returns null.
        return Preconditions.checkNotNull(personalDataProvider.provideRepository(localDataStore), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideStore();
    }
}
