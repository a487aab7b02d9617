/*
 * Turns a VehicleRepository into a ManualTripSource through
 * TripRepositoryFactory.createVehicleRepository, reading the repository from its provider on every
 * get(). The static proxy holds the conversion and null check, so get() and direct callers follow
 * the same rule.
 */
package elrilin.tripgo.agenda.sources;

import com.ixtevik.android.tripplanner.privatevehicles.data.VehicleRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.agenda.ManualTripSource;

public final class PrivateVehiclesFactory implements Factory<ManualTripSource> {
  /**
   * TripRepositoryFactory is also the module type behind RoutePersistenceFactory and
   * RoutingServiceFactory, each of which calls a different one of its methods.
   */
  private final TripRepositoryFactory module;

  private final Provider<VehicleRepository> vehiclesProvider;

  public PrivateVehiclesFactory(TripRepositoryFactory module,
      Provider<VehicleRepository> vehiclesProvider) {
    this.module = module;
    this.vehiclesProvider = vehiclesProvider;
  }

  @Override 
  public ManualTripSource get() {
    return proxyProvidePrivateVehicles(module, vehiclesProvider.get());
  }

  public static PrivateVehiclesFactory create(TripRepositoryFactory module,
      Provider<VehicleRepository> vehiclesProvider) {
    return new PrivateVehiclesFactory(module, vehiclesProvider);
  }

  public static ManualTripSource proxyProvidePrivateVehicles(TripRepositoryFactory instance,
      VehicleRepository vehicles) {
    // Throws a NullPointerException with this message instead of returning null.
    return Preconditions.checkNotNull(instance.createVehicleRepository(vehicles), "Cannot return null from a non-@Nullable @Provides method");
  }
}
