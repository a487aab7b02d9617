/*
 * Supplies a WaypointsApi to Dagger by fetching an OkHttpClient from its provider and passing it
 * to WaypointsModule.createWaypointsApi; each get() call repeats both steps, so any reuse of
 * instances depends on how the providers are scoped.
 */
package elrilin.tripgo.data.waypoints;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class WaypointsApiFactory implements Factory<WaypointsApi> {
  private WaypointsModule module;

  private javax.inject.Provider<okhttp3.OkHttpClient> okHttpClientProvider;

  public WaypointsApiFactory(WaypointsModule module,
      javax.inject.Provider<okhttp3.OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public WaypointsApi get() {  return provideWaypointsApi(module, okHttpClientProvider.get());
  }

  /**
   * Rejects a null module result with a NullPointerException carrying the message below.
   */
  public static WaypointsApi provideWaypointsApi(WaypointsModule module, OkHttpClient okHttpClient) {  return Preconditions.checkNotNull(module.createWaypointsApi(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
