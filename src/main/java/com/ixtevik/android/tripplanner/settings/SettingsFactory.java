/*
 * Dagger factory that constructs a fresh WeekStartSettings on every get from a
 * WeekStartPreferences and a WeekStartRepository drawn from their providers. Any sharing of
 * instances has to come from the providers passed to create.
 */
package com.ixtevik.android.tripplanner.settings;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsFactory
        implements Factory<WeekStartSettings> {
    private final Provider<WeekStartPreferences> settingsProvider;
    private final Provider<WeekStartRepository> helperProvider;

    public WeekStartSettings createSettings() {
        // Preferences are fetched before the repository, matching the constructor's parameter
        // order.
        return new WeekStartSettings(settingsProvider.get(), helperProvider.get());
    }

    public static SettingsFactory create(Provider<WeekStartPreferences> settingsProvider,
                                         Provider<WeekStartRepository> helperProvider) {
        return new SettingsFactory(settingsProvider, helperProvider);
    }

    public SettingsFactory(Provider<WeekStartPreferences> settingsProvider, Provider<WeekStartRepository> helperProvider) {
        this.settingsProvider = settingsProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public WeekStartSettings get() {
        return createSettings();
    }
}
