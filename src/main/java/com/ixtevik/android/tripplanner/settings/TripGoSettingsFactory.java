/*
 * Dagger factory that exposes a DidCheckGeocoderPresenceRepository by passing a
 * DidCheckGeocoderPresenceRepositoryImpl from its provider through RepositoryModule. Each get
 * fetches the implementation again and calls the module again.
 */
package com.ixtevik.android.tripplanner.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import elrilin.tripgo.settings.DidCheckGeocoderPresenceRepository;

public final class TripGoSettingsFactory
        implements Factory<DidCheckGeocoderPresenceRepository> {
    private RepositoryModule module;
    private Provider<DidCheckGeocoderPresenceRepositoryImpl> preferencesProvider;

    public TripGoSettingsFactory(RepositoryModule module,
            Provider<DidCheckGeocoderPresenceRepositoryImpl> preferencesProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
    }

    public DidCheckGeocoderPresenceRepository provideTripGoSettings() {
        return TripGoSettingsFactory.provideTripGoSettings(module,
                preferencesProvider.get());
    }

    public static DidCheckGeocoderPresenceRepository provideTripGoSettings(RepositoryModule instance, DidCheckGeocoderPresenceRepositoryImpl preferences) {
        // The module decides how the implementation becomes the interface type, and a null return
        // is rejected here with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideDidCheckGeocoderPresenceRepository(preferences), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DidCheckGeocoderPresenceRepository get() {
        return provideTripGoSettings();
    }
}
