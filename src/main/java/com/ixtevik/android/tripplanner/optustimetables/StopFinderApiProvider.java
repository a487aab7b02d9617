/*
 * Supplies a StopFinderApi: each get() resolves Gson and an OkHttpClient from their providers and
 * passes both to OptusTimetablesModule.provideStopFinderApi. If the module returns null, the call
 * fails with a NullPointerException and the null never reaches callers.
 */
package com.ixtevik.android.tripplanner.optustimetables;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

import elrilin.tripgo.data.stops.StopFinderApi;

public final class StopFinderApiProvider implements Factory<StopFinderApi> {
  private OptusTimetablesModule module;

  private Provider<Gson> gson;

  private Provider<OkHttpClient> okHttpClient;

  public StopFinderApiProvider(
      OptusTimetablesModule module,
      Provider<Gson> gson,
      Provider<OkHttpClient> okHttpClient) {
    this.module = module;
    this.gson = gson;
    this.okHttpClient = okHttpClient;
  }

  @Override
  public StopFinderApi get() {
    return provideStopFinderApi(module, gson.get(), okHttpClient.get());
  }

  /**
   * This method is static, so a component that already holds Gson and the client can call it
   * without creating the factory, as TimetablesComponent does.
   */
  public static StopFinderApi provideStopFinderApi(OptusTimetablesModule module, Gson gson, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(module.provideStopFinderApi(gson, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
