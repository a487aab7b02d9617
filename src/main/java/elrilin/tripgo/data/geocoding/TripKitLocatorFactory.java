/*
 * Supplies a TripKit ReverseGeocoder built by GeocoderModule.provideReverseGeocoder from a Context
 * and a GoogleMapsGeocoder, both taken from providers each time get runs. The static provide lets
 * callers skip the providers and pass objects they already hold.
 */
package elrilin.tripgo.data.geocoding;

import android.content.Context;
import elrilin.tripkit.geocoding.ReverseGeocoder;

public final class TripKitLocatorFactory implements dagger.internal.Factory<ReverseGeocoder> {
  private final GeocoderModule module;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<GoogleMapsGeocoder> repositoryProvider;

  public TripKitLocatorFactory(
      GeocoderModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<GoogleMapsGeocoder> repositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReverseGeocoder get() {
    // The Context is resolved before the geocoder, matching the parameter order of provide.
    return provide(module, contextProvider.get(), repositoryProvider.get());
  }

  public static TripKitLocatorFactory create(
      GeocoderModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<GoogleMapsGeocoder> repositoryProvider) {
    return new TripKitLocatorFactory(module, contextProvider, repositoryProvider);
  }

  public static ReverseGeocoder provide(GeocoderModule module, Context context, GoogleMapsGeocoder repository) {
    // A null from the module raises NullPointerException with the message below instead of
    // reaching injection.
    return dagger.internal.Preconditions.checkNotNull(
        module.provideReverseGeocoder(context, repository), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
