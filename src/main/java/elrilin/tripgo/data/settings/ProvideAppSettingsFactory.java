/*
 * Supplies a GeocoderPresence to the injector from a GeocoderAvailabilityProvider that the factory
 * creates itself in its field initializer, so no module is passed in. get asks that provider again
 * on each call.
 */
package elrilin.tripgo.data.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import elrilin.tripgo.settings.GeocoderPresence;

public final class ProvideAppSettingsFactory implements Factory {
    private GeocoderAvailabilityProvider module = new GeocoderAvailabilityProvider();

    public GeocoderPresence provideAppSettings() {
        return provideAppSettingsFrom(this.module);
    }

    public static GeocoderPresence provideAppSettingsFrom(GeocoderAvailabilityProvider geocoderAvailabilityProvider) {
        return Preconditions.checkNotNull(geocoderAvailabilityProvider.provideGeocoderAvailability(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return provideAppSettings();
    }
}
