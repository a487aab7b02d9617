/*
 * Builds a new GeocodeBiasedToHome on each get() from a geocoder, the home repository and the
 * region service, fetched from their providers in that order. Its output is the fourth input
 * TripListFactory passes to EventAgendaSource.
 */
package elrilin.tripgo.agenda;

import dagger.internal.Factory;
import javax.inject.Provider;

public final  class ItineraryFactory implements Factory<GeocodeBiasedToHome> {
  private final Provider<elrilin.tripkit.geocoding.Geocoder2> geocoderProvider;

  /**
   * Supplies the HomeRepository, the second constructor argument.
   */
  private final Provider<HomeRepository> boxProvider;

  private final Provider<com.elrilin.android.tripkit.RegionService> regionServiceProvider;

  public ItineraryFactory(Provider<elrilin.tripkit.geocoding.Geocoder2> geocoderProvider, Provider<HomeRepository> boxProvider,
      Provider<com.elrilin.android.tripkit.RegionService> regionServiceProvider) {
    this.geocoderProvider = geocoderProvider;
    this.boxProvider = boxProvider;
    this.regionServiceProvider = regionServiceProvider;
  }

  @Override
  public GeocodeBiasedToHome get() {
    return new GeocodeBiasedToHome(geocoderProvider.get(), boxProvider.get(), regionServiceProvider.get());
  }

  /**
   * Same argument order as the constructor.
   */
  public static ItineraryFactory create(Provider<elrilin.tripkit.geocoding.Geocoder2> geocoderProvider,
      Provider<HomeRepository> boxProvider, Provider<com.elrilin.android.tripkit.RegionService> regionServiceProvider) {
    return new ItineraryFactory(geocoderProvider, boxProvider, regionServiceProvider);
  }
}
