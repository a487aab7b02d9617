/*
 * Produces a TransportModeIdsSource by passing a HomeRepository, a RegionService and per-region
 * transport mode preferences to TripRepositoryFactory.createPlanRepository. get() resolves all
 * three providers, in that order, on every call and hands them to the static proxy, which makes
 * the call and the null check. The static create method only wraps the constructor.
 */
package elrilin.tripgo.agenda.sources;

import com.elrilin.android.tripkit.RegionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import elrilin.tripgo.agenda.HomeRepository;
import elrilin.tripgo.agenda.TransportModeIdsSource;
import elrilin.tripgo.repository.TransportModePreferencesByRegion;

public final class RoutingServiceFactory implements Factory<TransportModeIdsSource> {
  private final TripRepositoryFactory module;

  /**
   * Supplies the HomeRepository passed as the first argument to createPlanRepository.
   */
  private final Provider<HomeRepository> tripStoreProvider;

  private final Provider<RegionService> routingProvider;

  /**
   * Supplies the per-region mode preferences passed as the last argument.
   */
  private final Provider<TransportModePreferencesByRegion> configProvider;

  public RoutingServiceFactory(TripRepositoryFactory module,
      Provider<HomeRepository> tripStoreProvider, Provider<RegionService> routingProvider,
      Provider<TransportModePreferencesByRegion> configProvider) {
    this.module = module;
    this.tripStoreProvider = tripStoreProvider;
    this.routingProvider = routingProvider;
    this.configProvider = configProvider;
  }

  @Override 
  public TransportModeIdsSource get() {
    // The three providers are read left to right, home repository, region service, then
    // preferences, so any side effects of those providers happen in that order.
    return proxyProvideRoutingService(module, tripStoreProvider.get(), routingProvider.get(), configProvider.get());
  }

  public static RoutingServiceFactory create(TripRepositoryFactory module,
      Provider<HomeRepository> tripStoreProvider, Provider<RegionService> routingProvider,
      Provider<TransportModePreferencesByRegion> configProvider) {
    return new RoutingServiceFactory(module, tripStoreProvider, routingProvider, configProvider);
  }

  public static TransportModeIdsSource proxyProvideRoutingService(TripRepositoryFactory instance,
      HomeRepository tripStore, RegionService routingService,
      TransportModePreferencesByRegion config) {
    // Rejects a null result with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.createPlanRepository(tripStore, routingService, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
