/*
 * Supplies SharedPreferences to the injector by passing a Context from the provider to the
 * module's getPersonalDataPrefs. create and the static provideSharedPreferencesFrom give the same
 * result with and without a factory instance, and get always goes through
 * provideSharedPreferences.
 */
package elrilin.tripgo.data.storage;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideSharedPreferencesFactory implements Factory {
    private final PersonalDataProvider module;
    private final Provider<Context> contextProvider;

    public ProvideSharedPreferencesFactory(PersonalDataProvider personalDataProvider, Provider<Context> contextProvider) {
        this.module = personalDataProvider;
        this.contextProvider = contextProvider;
    }

    public SharedPreferences provideSharedPreferences() {
        return provideSharedPreferencesFrom(this.module, this.contextProvider.get());
    }

    public static ProvideSharedPreferencesFactory create(PersonalDataProvider personalDataProvider, Provider<Context> contextProvider) {
        return new ProvideSharedPreferencesFactory(personalDataProvider, contextProvider);
    }

    public static SharedPreferences provideSharedPreferencesFrom(PersonalDataProvider personalDataProvider, Context context) {
        // A null from the module ends in a NullPointerException with this message, so the
        // preferences returned here are never null.
        return Preconditions.checkNotNull(personalDataProvider.getPersonalDataPrefs(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideSharedPreferences();
    }
}
