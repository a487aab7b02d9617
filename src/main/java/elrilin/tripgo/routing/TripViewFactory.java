package elrilin.tripgo.routing;

import javax.inject.Provider;

import dagger.internal.Factory;
import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripkit.geocoding.ReverseGeocodingApi;

/**
 * Builds a ReverseGeocoder from a ReverseGeocodingApi and an ErrorListener. Both are resolved
 * again on every get(), so nothing is cached here.
 */
public final class TripViewFactory implements Factory<ReverseGeocoder> {
  private final Provider<ReverseGeocodingApi> helperProvider;

  private final Provider<ErrorListener> settingsProvider;

  public TripViewFactory(Provider<ReverseGeocodingApi> helperProvider,
      Provider<ErrorListener> settingsProvider) {
    this.helperProvider = helperProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ReverseGeocoder get() {
    return new ReverseGeocoder(helperProvider.get(), settingsProvider.get());
  }

  public static TripViewFactory create(Provider<ReverseGeocodingApi> helperProvider,
      Provider<ErrorListener> settingsProvider) {
    return new TripViewFactory(helperProvider, settingsProvider);
  }
}
