/*
 * Builds the LocationsRepository by resolving twelve dependencies from their providers and handing
 * them to LocationsRepositoryModule.provideLocationsRepository. The dependencies cover the
 * locations API, a GroupsSaver, a locations store's reader and writer, and a JsonSerializable. The
 * rest are mappers, savers and repositories for car parks, on-street parking, bike pods and car
 * pods. The constructor only stores the providers, so nothing is resolved until get() runs, and
 * every get() resolves all twelve again. The static proxy takes the twelve values already
 * resolved, in the module method's parameter order.
 */
package com.ixtevik.android.tripplanner.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.agenda.JsonSerializable;
import elrilin.tripgo.data.locations.LocationsApi;
import elrilin.tripgo.data.locations.LocationsRepository;
import elrilin.tripgo.data.locations.LocationsStore;
import elrilin.tripgo.data.locations.LocationsRepository.GroupsSaver;
import elrilin.tripgo.data.locations.bikepods.BikePodLocationRepository;
import elrilin.tripgo.data.locations.carparks.CarParkMapper;
import elrilin.tripgo.data.locations.carparks.CarParkSaver;
import elrilin.tripgo.data.locations.carpods.CarPodMapper;
import elrilin.tripgo.data.locations.carpods.CarPodSaver;
import elrilin.tripgo.data.locations.onstreetparking.OnStreetParkingRepository;
import elrilin.tripgo.data.locations.onstreetparking.OnStreetParkingSpotMapper;

public final class LocationsRepositoryFactory implements Factory<LocationsRepository> {
  private LocationsRepositoryModule module;

  private Provider<LocationsApi> locationsApiProvider;

  /**
   * Typed as LocationsRepository.GroupsSaver; it fills the module's locationsDatabase parameter.
   */
  private Provider<GroupsSaver> locationsDatabaseProvider;

  /**
   * Supplies the Reader side of LocationsStore, while the next field supplies its Writer side.
   */
  private Provider<LocationsStore.Reader> locationsCacheProvider;

  private Provider<LocationsStore.Writer> locationsStoreProvider;

  private Provider<JsonSerializable> jsonSerializableProvider;

  private Provider<CarParkMapper> carParkMapperProvider;

  private Provider<CarParkSaver> carParkSaverProvider;

  private Provider<OnStreetParkingRepository> onStreetParkingRepositoryProvider;

  private Provider<OnStreetParkingSpotMapper> onStreetParkingSpotMapperProvider;

  private Provider<BikePodLocationRepository> bikePodLocationRepositoryProvider;

  private Provider<CarPodMapper> carPodMapperProvider;

  private Provider<CarPodSaver> carPodSaverProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory does not require any
   * dependency to be available yet.
   */
  public LocationsRepositoryFactory(
      LocationsRepositoryModule module,
      Provider<LocationsApi> locationsApiProvider,
      Provider<GroupsSaver> locationsDatabaseProvider,
      Provider<LocationsStore.Reader> locationsCacheProvider,
      Provider<LocationsStore.Writer> locationsStoreProvider,
      Provider<JsonSerializable> jsonSerializableProvider,
      Provider<CarParkMapper> carParkMapperProvider,
      Provider<CarParkSaver> carParkSaverProvider,
      Provider<OnStreetParkingRepository> onStreetParkingRepositoryProvider,
      Provider<OnStreetParkingSpotMapper> onStreetParkingSpotMapperProvider,
      Provider<BikePodLocationRepository> bikePodLocationRepositoryProvider,
      Provider<CarPodMapper> carPodMapperProvider,
      Provider<CarPodSaver> carPodSaverProvider) {
    this.module = module;
    this.locationsApiProvider = locationsApiProvider;
    this.locationsDatabaseProvider = locationsDatabaseProvider;
    this.locationsCacheProvider = locationsCacheProvider;
    this.locationsStoreProvider = locationsStoreProvider;
    this.jsonSerializableProvider = jsonSerializableProvider;
    this.carParkMapperProvider = carParkMapperProvider;
    this.carParkSaverProvider = carParkSaverProvider;
    this.onStreetParkingRepositoryProvider = onStreetParkingRepositoryProvider;
    this.onStreetParkingSpotMapperProvider = onStreetParkingSpotMapperProvider;
    this.bikePodLocationRepositoryProvider = bikePodLocationRepositoryProvider;
    this.carPodMapperProvider = carPodMapperProvider;
    this.carPodSaverProvider = carPodSaverProvider;
  }

  @Override
  public LocationsRepository get() {
    // Providers are called left to right in the module's parameter order, from
    // locationsApiProvider to carPodSaverProvider; an exception from any of them aborts before the
    // module runs, and a null repository throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideLocationsRepository(locationsApiProvider.get(), locationsDatabaseProvider.get(), locationsCacheProvider.get(), locationsStoreProvider.get(), jsonSerializableProvider.get(), carParkMapperProvider.get(), carParkSaverProvider.get(), onStreetParkingRepositoryProvider.get(), onStreetParkingSpotMapperProvider.get(), bikePodLocationRepositoryProvider.get(), carPodMapperProvider.get(), carPodSaverProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Callers that already hold the twelve objects use this static path instead of building a
   * factory; the values must follow the module's parameter order, which differs from the order
   * LocationsRepository's constructor takes.
   */
  public static LocationsRepository proxyProvideLocationsRepository(LocationsRepositoryModule instance, LocationsApi locationsApi, GroupsSaver locationsDatabase, LocationsStore.Reader locationsCache, LocationsStore.Writer locationsStore, JsonSerializable jsonSerializable, CarParkMapper carParkMapper, CarParkSaver carParkSaver, OnStreetParkingRepository onStreetParkingRepository, OnStreetParkingSpotMapper onStreetParkingSpotMapper, BikePodLocationRepository bikePodLocationRepository, CarPodMapper carPodMapper, CarPodSaver carPodSaver) {
    return Preconditions.checkNotNull(
        instance.provideLocationsRepository(locationsApi, locationsDatabase, locationsCache, locationsStore, jsonSerializable, carParkMapper, carParkSaver, onStreetParkingRepository, onStreetParkingSpotMapper, bikePodLocationRepository, carPodMapper, carPodSaver), "Cannot return null from a non-@Nullable @Provides method");
  }
}
