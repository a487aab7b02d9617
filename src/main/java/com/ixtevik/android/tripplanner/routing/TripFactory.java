package com.ixtevik.android.tripplanner.routing;

import com.elrilin.android.tripgo.deeplink.CurrentTimeSupplier;

import dagger.internal.Factory;
import javax.inject.Provider;
import elrilin.tripgo.settings.LastCameraRegionProvider;
import elrilin.tripgo.repository.TransportModePreferencesByRegion;
import elrilin.tripgo.trips.TripGroupRepository;

public final class TripFactory implements Factory<RouteQueryBuilder> {
  private final Provider<TripGroupRepository> provider;

  private final Provider<CurrentTimeSupplier> provider2;

  private final Provider<LastCameraRegionProvider> provider3;

  private final Provider<TransportModePreferencesByRegion> provider4;

  public TripFactory(Provider<TripGroupRepository> provider,
      Provider<CurrentTimeSupplier> provider2, Provider<LastCameraRegionProvider> provider3,
      Provider<TransportModePreferencesByRegion> provider4) {
    this.provider = provider;
    this.provider2 = provider2;
    this.provider3 = provider3;
    this.provider4 = provider4;
  }

  @Override
  public RouteQueryBuilder get() {
    // CurrentTimeSupplier is passed as the Provider itself, so RouteQueryBuilder resolves it only when
    // it asks. The other three are resolved now, once per get(), and each call returns a new
    // builder.
    return new RouteQueryBuilder(provider.get(), provider2, provider3.get(), provider4.get());
  }

  public static TripFactory create(Provider<TripGroupRepository> provider,
      Provider<CurrentTimeSupplier> provider2, Provider<LastCameraRegionProvider> provider3,
      Provider<TransportModePreferencesByRegion> provider4) {
    return new TripFactory(provider, provider2, provider3, provider4);
  }
}
