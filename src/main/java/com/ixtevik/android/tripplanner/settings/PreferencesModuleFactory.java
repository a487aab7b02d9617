/*
 * Dagger factory that yields a SharedPreferences by calling
 * PreferencesModule.provideTripGoPreferences with a Context fetched from its provider. Nothing is
 * cached, so every get asks the provider and the module again.
 */
package com.ixtevik.android.tripplanner.settings;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferencesModuleFactory implements Factory<SharedPreferences> {
    private final PreferencesModule module;
    private final Provider<Context> contextProvider;

    public SharedPreferences providePreferences() {
        // The Context is pulled at call time, not at construction, so the provider is only
        // consulted when a value is requested.
        return providePreferences(module, contextProvider.get());
    }

    public static PreferencesModuleFactory create(PreferencesModule module,
                                                  Provider<Context> contextProvider) {
        return new PreferencesModuleFactory(module, contextProvider);
    }

    public static SharedPreferences providePreferences(PreferencesModule instance, Context context) {
        // A null from the module becomes a NullPointerException with this message, so consumers
        // never receive a null SharedPreferences.
        return Preconditions.checkNotNull(instance.provideTripGoPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    public PreferencesModuleFactory(PreferencesModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        return providePreferences();
    }
}
