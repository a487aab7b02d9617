/*
 * Hands a Context to AppModule.provideGoogleApiClient and returns the GoogleApiClient it builds.
 * TripGoClientFactory takes a Provider of this same type, so the client produced here can become
 * the input AppIndexing is built with.
 */
package com.ixtevik.android.tripplanner.module;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the GoogleApiClient binding from a Context. Each get() calls appModule.provideGoogleApiClient
 * again.
 */
public final class GoogleApiClientFactory implements Factory<GoogleApiClient> {
  private AppModule appModule;
  private Provider<Context> contextProvider;

  public GoogleApiClientFactory(AppModule appModule, Provider<Context> contextProvider) {
    this.appModule = appModule;
    this.contextProvider = contextProvider;
  }

  public static GoogleApiClientFactory create(AppModule appModule, Provider<Context> contextProvider) {
    return new GoogleApiClientFactory(appModule, contextProvider);
  }

  @Override
  public GoogleApiClient get() {
    return provideGoogleApiClient();
  }

  public GoogleApiClient provideGoogleApiClient() {
    return provideGoogleApiClient(appModule, contextProvider.get());
  }

  public static GoogleApiClient provideGoogleApiClient(AppModule appModule, Context context) {
    // The null check turns a null client into a NullPointerException before it can reach any
    // injection site.
    return Preconditions.checkNotNull(appModule.provideGoogleApiClient(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
