/*
 * Dagger factory producing this package's ReverseGeocoder, which wraps the tripkit geocoding
 * ReverseGeocoder together with an ErrorListener. Both dependencies are read from their providers
 * on each get(), so those providers decide whether the dependencies are shared.
 */
package elrilin.tripgo.routing;

import javax.inject.Provider;

import dagger.internal.Factory;
import elrilin.tripgo.errors.ErrorListener;

public final class TripViewFactory implements Factory<ReverseGeocoder> {
  private final Provider<elrilin.tripkit.geocoding.ReverseGeocoder> helperProvider;

  private final Provider<ErrorListener> settingsProvider;

  public TripViewFactory(Provider<elrilin.tripkit.geocoding.ReverseGeocoder> helperProvider,
      Provider<ErrorListener> settingsProvider) {
    this.helperProvider = helperProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ReverseGeocoder get() {
    return new ReverseGeocoder(helperProvider.get(), settingsProvider.get());
  }

  public static TripViewFactory create(Provider<elrilin.tripkit.geocoding.ReverseGeocoder> helperProvider,
      Provider<ErrorListener> settingsProvider) {
    return new TripViewFactory(helperProvider, settingsProvider);
  }
}
