/*
 * Dagger factory that obtains a DeveloperPreferenceRepository from
 * PreferencesModule.provideDeveloperPreferenceRepository, using a Context fetched from its
 * provider on each get, with no caching between calls.
 */
package com.ixtevik.android.tripplanner.settings;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import elrilin.tripgo.settings.DeveloperPreferenceRepository;

public final class TripGoPreferencesFactory
        implements Factory<DeveloperPreferenceRepository> {
    private PreferencesModule module;
    private Provider<Context> contextProvider;

    public TripGoPreferencesFactory(PreferencesModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public DeveloperPreferenceRepository provideTripGoPreferences() {
        return TripGoPreferencesFactory.provideTripGoPreferences(module,
                contextProvider.get());
    }

    public static DeveloperPreferenceRepository provideTripGoPreferences(PreferencesModule instance, Context context) {
        // The module's result is null-checked here, so a null surfaces as a NullPointerException
        // with this message at injection time instead of later in the consumer.
        return Preconditions.checkNotNull(instance.provideDeveloperPreferenceRepository(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DeveloperPreferenceRepository get() {
        return provideTripGoPreferences();
    }
}
