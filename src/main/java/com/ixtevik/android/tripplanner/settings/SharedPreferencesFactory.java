/*
 * Dagger factory that yields a SharedPreferences from PreferencesModule.provideAppPreferences, the
 * counterpart to PreferencesModuleFactory, which calls provideTripGoPreferences instead. Each get
 * fetches a Context and calls the module again.
 */
package com.ixtevik.android.tripplanner.settings;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SharedPreferencesFactory
        implements Factory<SharedPreferences> {
    private PreferencesModule module;
    private Provider<Context> contextProvider;

    public SharedPreferencesFactory(PreferencesModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public SharedPreferences providePreferences() {
        return SharedPreferencesFactory.providePreferences(module,
                contextProvider.get());
    }

    public static SharedPreferences providePreferences(PreferencesModule instance, Context context) {
        // A null from provideAppPreferences is turned into a NullPointerException carrying this
        // message rather than being returned.
        return Preconditions.checkNotNull(instance.provideAppPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SharedPreferences get() {
        return providePreferences();
    }
}
