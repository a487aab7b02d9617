/*
 * Supplies LatestApi instances to the dependency graph. Each get() call fetches a fresh Gson,
 * OkHttpClient and SchedulerProvider from its providers and hands them to
 * RealtimeModule.provideLatestApi. It caches nothing itself.
 */
package elrilin.tripgo.data.realtime;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import elrilin.tripgo.scheduling.SchedulerProvider;

public final class LatestApiFactory implements Factory<LatestApi> {
  private final RealtimeModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<SchedulerProvider> configProvider;

  public LatestApiFactory(RealtimeModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<SchedulerProvider> configProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.configProvider = configProvider;
  }

  @Override
  public LatestApi get() {
    return provideLatestApi(module, gsonProvider.get(), okHttpClientProvider.get(), configProvider.get());
  }

  public static LatestApiFactory create(RealtimeModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<SchedulerProvider> configProvider) {
    return new LatestApiFactory(module, gsonProvider, okHttpClientProvider, configProvider);
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException with the given message if the module
   * returns null.
   */
  public static LatestApi provideLatestApi(RealtimeModule instance, Gson gson, OkHttpClient okHttpClient, SchedulerProvider config) {
    return Preconditions.checkNotNull(instance.provideLatestApi(gson, okHttpClient, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
