/*
 * Dagger factory that supplies TemporaryUrlApi. get() and getApi() take a Gson and an OkHttpClient
 * from their providers on every call and pass them to the module's provide method through the
 * static helper, so each request for the API builds a new Retrofit-backed instance.
 */
package com.ixtevik.android.tripplanner.deeplink;

import com.google.gson.Gson;
import com.elrilin.android.tripkit.TemporaryUrlApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class TemporaryUrlApiModule_ProvideTemporaryUrlApiFactory
    implements Factory {
  private TemporaryUrlApiModule module;

  private Provider<Gson> gsonProvider;

  private Provider<OkHttpClient> clientProvider;

  public TemporaryUrlApiModule_ProvideTemporaryUrlApiFactory(
      TemporaryUrlApiModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Object get() {
    return getApi();
  }

  public TemporaryUrlApi getApi() {
    return provideTemporaryUrlApi(module, gsonProvider.get(), clientProvider.get());
  }

  /**
   * A null from the module is rejected here with a NullPointerException that carries the message
   * below, instead of being handed to dependents.
   */
  public static TemporaryUrlApi provideTemporaryUrlApi(
      TemporaryUrlApiModule temporaryUrlApiModule,
      Gson gson,
      OkHttpClient client) {
    return Preconditions.checkNotNull(temporaryUrlApiModule.provideTemporaryUrlApi(gson, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
