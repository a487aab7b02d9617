/*
 * Supplies the RouteApi binding. Each get() call pulls a LatestRealtimeRepository from its
 * provider and passes it to RealtimeModule.provideVehicleSource, which returns the RouteApi.
 */
package elrilin.tripgo.data.realtime;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import elrilin.tripgo.alerts.RouteApi;

public final class RealtimeAlertRepositoryFactory implements Factory<RouteApi> {
  private final RealtimeModule module;

  private final Provider<LatestRealtimeRepository> latestServiceRepositoryProvider;

  public RealtimeAlertRepositoryFactory(RealtimeModule module, Provider<LatestRealtimeRepository> latestServiceRepositoryProvider) {
    this.module = module;
    this.latestServiceRepositoryProvider = latestServiceRepositoryProvider;
  }

  @Override
  public RouteApi get() {
    return provideVehicleSource(module, latestServiceRepositoryProvider.get());
  }

  public static RealtimeAlertRepositoryFactory create(RealtimeModule module, Provider<LatestRealtimeRepository> latestServiceRepositoryProvider) {
    return new RealtimeAlertRepositoryFactory(module, latestServiceRepositoryProvider);
  }

  /**
   * If the module hands back null, this throws NullPointerException with the message shown instead
   * of injecting null.
   */
  public static RouteApi provideVehicleSource(RealtimeModule instance, LatestRealtimeRepository latestServiceRepository) {
    return Preconditions.checkNotNull(instance.provideVehicleSource(latestServiceRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
