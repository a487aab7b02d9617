/*
 * Supplies a SaveUrlFetcher that TripModule builds from an OkHttpClient and a Gson instance. get
 * fetches both from their providers on every call, then delegates to the static provideValue.
 * create only wraps the constructor. provideValue throws a NullPointerException rather than return
 * a null result from the module.
 */
package com.ixtevik.android.tripplanner.trip.details;

import com.ixtevik.android.tripplanner.feedback.SaveUrlFetcher;

import okhttp3.OkHttpClient;

public final class SaveUrlFetcherProvider implements dagger.internal.Factory {
  private final TripModule module;

  private final javax.inject.Provider<OkHttpClient> clientProvider;

  private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

  public SaveUrlFetcherProvider(
      TripModule module, javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  public SaveUrlFetcher get() {
    // The client is fetched before Gson; because both come from providers, the injection graph
    // decides whether they are shared or new.
    return provideValue(module, clientProvider.get(), gsonProvider.get());
  }

  public static SaveUrlFetcherProvider create(
      TripModule module, javax.inject.Provider<OkHttpClient> clientProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
    return new SaveUrlFetcherProvider(module, clientProvider, gsonProvider);
  }

  public static SaveUrlFetcher provideValue(
      TripModule instance, OkHttpClient client, com.google.gson.Gson gson) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideSaveUrlFetcher(client, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
