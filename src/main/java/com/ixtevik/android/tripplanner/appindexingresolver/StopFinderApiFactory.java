/*
 * Dagger factory that builds a StopFinderApi on demand. get() and getStopFinderApi() pull a fresh
 * Gson, OkHttpClient and SchedulerProvider from their providers on every call. They hand these,
 * with the module, to the static provideStopFinderApi, which calls the module's own provider
 * method and throws a NullPointerException with the given message if it returns null. Nothing is
 * cached here, so each get() asks the module again.
 */
package com.ixtevik.android.tripplanner.appindexingresolver;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

import elrilin.tripgo.data.stops.StopFinderApi;
import elrilin.tripgo.scheduling.SchedulerProvider;

/**
 * Implements the raw Factory type, which is why get() returns Object.
 */
public final class StopFinderApiFactory implements Factory {
    private final StopFinderModule module;

    private final Provider<Gson> gsonProvider;

    private final Provider<OkHttpClient> clientProvider;

    private final Provider<SchedulerProvider> tripGoConfigProvider;

    public StopFinderApiFactory(
            StopFinderModule module,
            Provider<Gson> gsonProvider,
            Provider<OkHttpClient> clientProvider,
            Provider<SchedulerProvider> tripGoConfigProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.clientProvider = clientProvider;
        this.tripGoConfigProvider = tripGoConfigProvider;
    }

    @Override
    public Object get() {
        return getStopFinderApi();
    }

    public StopFinderApi getStopFinderApi() {
        return provideStopFinderApi(
                module, gsonProvider.get(), clientProvider.get(), tripGoConfigProvider.get());
    }

  /**
   * Same as calling the constructor with the same arguments.
   */
  public static StopFinderApiFactory create(
          StopFinderModule module,
          Provider<Gson> gsonProvider,
          Provider<OkHttpClient> clientProvider,
          Provider<SchedulerProvider> tripGoConfigProvider) {
    return new StopFinderApiFactory(
        module, gsonProvider, clientProvider, tripGoConfigProvider);
  }

  /**
   * Proxies {@link StopFinderModule#provideStopFinderApi(Gson, OkHttpClient, SchedulerProvider)}.
   */
  public static StopFinderApi provideStopFinderApi(
          StopFinderModule instance,
          Gson gson,
          okhttp3.OkHttpClient client,
          SchedulerProvider tripKitConfig) {
    return Preconditions.checkNotNull(
            instance.provideStopFinderApi(
                    gson, client, tripKitConfig),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
