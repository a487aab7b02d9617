/*
 * Creates a new LocationsRepository on each call from the twelve collaborators it is given.
 */
package com.ixtevik.android.tripplanner.module;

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

public class LocationsRepositoryModule {

	/**
	 * Package-private, so it is reached from classes in this package such as
	 * LocationsRepositoryFactory, which passes arguments in exactly this parameter order.
	 */
	LocationsRepository provideLocationsRepository(
			LocationsApi locationsApi,
			GroupsSaver locationsDatabase,
			LocationsStore.Reader locationsCache,
			LocationsStore.Writer locationsStore,
			JsonSerializable jsonSerializable,
			CarParkMapper carParkMapper,
			CarParkSaver carParkSaver,
			OnStreetParkingRepository onStreetParkingRepository,
			OnStreetParkingSpotMapper onStreetParkingSpotMapper,
			BikePodLocationRepository bikePodLocationRepository,
			CarPodMapper carPodMapper,
			CarPodSaver carPodSaver) {

		// The constructor takes the arguments in a different order from this method's parameters:
		// the bike pod repository comes sixth, the car park mapper ninth and the on-street parking
		// spot mapper eleventh. Reordering either list therefore needs checking against the
		// constructor.
		return new LocationsRepository(
		locationsApi,
		locationsDatabase,
		locationsCache,
		locationsStore,
		jsonSerializable,
		bikePodLocationRepository,
		carParkSaver,
		onStreetParkingRepository,
		carParkMapper,
		carPodMapper,
		onStreetParkingSpotMapper,
		carPodSaver);
	}
}
