/*
 * Supplies a NoSuchGeocoderErrorLogger to the injector by calling the module's
 * provideGeocoderErrorHandler, with no arguments, each time get runs.
 */
package elrilin.tripgo.data.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import elrilin.tripgo.settings.NoSuchGeocoderErrorLogger;

public final class ProvideUserSettingsFactory implements Factory {
    private GeocoderErrorHandlerProvider module;

    public ProvideUserSettingsFactory(GeocoderErrorHandlerProvider module) {
        this.module = module;
    }

    public NoSuchGeocoderErrorLogger provideUserSettings() {
        return provideUserSettingsFrom(this.module);
    }

    public static NoSuchGeocoderErrorLogger provideUserSettingsFrom(GeocoderErrorHandlerProvider geocoderErrorHandlerProvider) {
        // A null logger from the module makes checkNotNull throw a NullPointerException with this
        // message rather than injecting null.
        return Preconditions.checkNotNull(geocoderErrorHandlerProvider.provideGeocoderErrorHandler(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideUserSettings();
    }
}
