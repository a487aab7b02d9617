/*
 * Supplies the AlertStore binding. Each get() call takes a RealtimeAlertStore from its provider
 * and passes it to RealtimeModule.provideAlertStore, which returns the AlertStore.
 */
package elrilin.tripgo.data.realtime;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import elrilin.tripgo.alerts.AlertStore;

public final class RealtimeVehicleRepositoryFactory implements Factory<AlertStore> {
  private final RealtimeModule module;

  private final Provider<RealtimeAlertStore> realtimeVehicleClientProvider;

  public RealtimeVehicleRepositoryFactory(RealtimeModule module, Provider<RealtimeAlertStore> realtimeVehicleClientProvider) {
    this.module = module;
    this.realtimeVehicleClientProvider = realtimeVehicleClientProvider;
  }

  @Override
  public AlertStore get() {
    return provideAlertStore(module, realtimeVehicleClientProvider.get());
  }

  public static RealtimeVehicleRepositoryFactory create(RealtimeModule module, Provider<RealtimeAlertStore> realtimeVehicleClientProvider) {
    return new RealtimeVehicleRepositoryFactory(module, realtimeVehicleClientProvider);
  }

  /**
   * A null result from the module throws NullPointerException with the message shown.
   */
  public static AlertStore provideAlertStore(RealtimeModule instance, RealtimeAlertStore realtimeVehicleClient) {
    return Preconditions.checkNotNull(instance.provideAlertStore(realtimeVehicleClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
