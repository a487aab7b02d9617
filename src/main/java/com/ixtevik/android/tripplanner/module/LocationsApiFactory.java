/*
 * Produces the LocationsApi that AppModule.provideLocationsApi builds from an OkHttpClient and
 * Gson. get() resolves the client before the Gson instance and then calls the static overload.
 * Both are fetched again on every call, so an unscoped client or Gson provider would give each new
 * LocationsApi its own instances.
 */
package com.ixtevik.android.tripplanner.module;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import elrilin.tripgo.data.locations.LocationsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds LocationsApi from an OkHttpClient and the Gson binding. Both come from the graph, so
 * either can be replaced there.
 */
public final class LocationsApiFactory implements Factory<LocationsApi> {
  private final AppModule appModule;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<Gson> gsonProvider;

  public LocationsApiFactory(AppModule appModule, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {

    this.appModule = appModule;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LocationsApi get() {
    return provideLocationsApi();
  }

  public LocationsApi provideLocationsApi() {
    return provideLocationsApi(appModule, clientProvider.get(), gsonProvider.get());
  }

  public static LocationsApiFactory create(AppModule appModule, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new LocationsApiFactory(appModule, clientProvider, gsonProvider);
  }

  public static LocationsApi provideLocationsApi(AppModule appModule, OkHttpClient client, Gson gson) {
    // Null from the module is rejected here, so callers of get() either receive a LocationsApi or
    // see a NullPointerException.
    return Preconditions.checkNotNull(appModule.provideLocationsApi(client, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
