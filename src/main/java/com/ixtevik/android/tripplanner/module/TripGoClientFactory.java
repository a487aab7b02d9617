/*
 * Builds AppIndexing from a Context and a GoogleApiClient through AppModule.provideAppIndexing, so
 * its client input is the type GoogleApiClientFactory produces. get() resolves the Context, then
 * the client, and passes both to the static overload.
 */
package com.ixtevik.android.tripplanner.module;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.elrilin.android.tripgo.deeplink.AppIndexing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TripGoClientFactory implements Factory<AppIndexing> {
  private AppModule appModule;
  private Provider<Context> contextProvider;
  private Provider<GoogleApiClient> googleApiClientProvider;

  public TripGoClientFactory(AppModule appModule, Provider<Context> contextProvider, Provider<GoogleApiClient> googleApiClientProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
    this.googleApiClientProvider = googleApiClientProvider;
  }

  @Override
  public AppIndexing get() {
    return provideTripGoClient();
  }

  public AppIndexing provideTripGoClient() {
    // The client provider is asked on every call, so an unscoped GoogleApiClient binding gives
    // each AppIndexing its own client.
    return provideTripGoClient(appModule, contextProvider.get(), googleApiClientProvider.get());
  }

  public static AppIndexing provideTripGoClient(AppModule appModule, Context context, GoogleApiClient googleApiClient) {
    return Preconditions.checkNotNull(appModule.provideAppIndexing(context, googleApiClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
