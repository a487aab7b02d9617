/*
 * Dagger factory for WeekStartPreferences that has no caching, so each get builds a new object
 * from the current Context and SharedPreferences supplied by the two providers.
 */
package com.ixtevik.android.tripplanner.settings;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a settings wrapper around shared preferences.
 */
public final class SettingsRepositoryFactory
        implements Factory<WeekStartPreferences> {
    private final Provider<Context> contextProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    /**
     * Both providers are queried on every call, Context first, so whatever scoping they apply
     * decides whether repeated calls share the same underlying preferences.
     */
    public WeekStartPreferences createRepository() {
        return new WeekStartPreferences(contextProvider.get(),
                preferencesProvider.get());
    }

    /**
     * Static entry point that simply wraps the constructor, so create and new give equivalent
     * factories.
     */
    public static SettingsRepositoryFactory create(Provider<Context> contextProvider,
                                                   Provider<SharedPreferences> preferencesProvider) {
        return new SettingsRepositoryFactory(contextProvider, preferencesProvider);
    }

    public SettingsRepositoryFactory(Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public WeekStartPreferences get() {
        return createRepository();
    }
}
