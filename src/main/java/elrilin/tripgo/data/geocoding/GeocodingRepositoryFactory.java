/*
 * Builds a GoogleMapsGeocoder from three providers (a Context, a GeocodingApi and a
 * RegionBoundsFormatter), all resolved only when get runs.
 */
package elrilin.tripgo.data.geocoding;

import android.content.Context;
import javax.inject.Provider;

public final class GeocodingRepositoryFactory implements dagger.internal.Factory<GoogleMapsGeocoder> {
  private final Provider<Context> contextProvider;

  private final Provider<GeocodingApi> apiProvider;

  private final Provider<RegionBoundsFormatter> helperProvider;

  public GeocodingRepositoryFactory(
      Provider<Context> contextProvider,
      Provider<GeocodingApi> apiProvider,
      Provider<RegionBoundsFormatter> helperProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public GoogleMapsGeocoder get() {
    // Each call asks every provider anew and calls the constructor directly, so the order must
    // match GoogleMapsGeocoder's constructor: context, then api, then formatter.
    return new GoogleMapsGeocoder(contextProvider.get(), apiProvider.get(), helperProvider.get());
  }

  public static GeocodingRepositoryFactory create(
      Provider<Context> contextProvider,
      Provider<GeocodingApi> apiProvider,
      Provider<RegionBoundsFormatter> helperProvider) {
    return new GeocodingRepositoryFactory(contextProvider, apiProvider, helperProvider);
  }
}
