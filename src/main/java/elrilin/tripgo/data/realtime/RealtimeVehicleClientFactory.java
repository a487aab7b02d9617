/*
 * One shared, stateless factory instance, whose get() constructs a new RealtimeAlertStore on every
 * call.
 */
package elrilin.tripgo.data.realtime;

import dagger.internal.Factory;

public final class RealtimeVehicleClientFactory implements Factory<RealtimeAlertStore> {
  private static final RealtimeVehicleClientFactory INSTANCE = new RealtimeVehicleClientFactory();

  @Override
  public RealtimeAlertStore get() {
    return new RealtimeAlertStore();
  }

  public static RealtimeVehicleClientFactory create() {
    return INSTANCE;
  }
}
