/*
 * Exposes the app's GoogleMapsGeocoder as the TripKit Geocoder2 type. get resolves the geocoder,
 * then provide passes it through GeocoderModule.provideGeocoder.
 */
package elrilin.tripgo.data.geocoding;

import elrilin.tripkit.geocoding.Geocoder2;

public final class TripKitGeocoderFactory implements dagger.internal.Factory<Geocoder2> {
  private final GeocoderModule module;

  private final javax.inject.Provider<GoogleMapsGeocoder> geocoderProvider;

  public TripKitGeocoderFactory(GeocoderModule module, javax.inject.Provider<GoogleMapsGeocoder> geocoderProvider) {
    this.module = module;
    this.geocoderProvider = geocoderProvider;
  }

  @Override
  public Geocoder2 get() {
    return provide(module, geocoderProvider.get());
  }

  public static TripKitGeocoderFactory create(GeocoderModule module, javax.inject.Provider<GoogleMapsGeocoder> geocoderProvider) {
    return new TripKitGeocoderFactory(module, geocoderProvider);
  }

  public static Geocoder2 provide(GeocoderModule module, GoogleMapsGeocoder geocoder) {
    // The module's result is null-checked here, so a null return fails with NullPointerException
    // instead of being injected.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideGeocoder(geocoder), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
