/*
 * Dagger factory that builds DeepLinkQueryProvider instances. newInstance resolves the Context
 * provider on every call but passes the location provider itself, so each built provider fetches a
 * location Observable only when a link lacks one end.
 */
package com.elrilin.android.tripgo.deeplink;

import android.content.Context;
import android.location.Location;

import rx.Observable;

/**
 * get() returns a new DeepLinkQueryProvider on each call.
 */
public final class DeepLinkQueryProviderFactory implements dagger.internal.Factory<DeepLinkQueryProvider> {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<Observable<Location>> locationProvider;

  @Override
  public DeepLinkQueryProvider get() {
    return newInstance();
  }

  public DeepLinkQueryProviderFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Observable<Location>> locationProvider) {
    this.contextProvider = contextProvider;
    this.locationProvider = locationProvider;
  }

  public DeepLinkQueryProvider newInstance() {
    return new DeepLinkQueryProvider(contextProvider.get(), locationProvider);
  }

  /**
   * Static entry point that wraps the two providers without resolving either.
   */
  public static DeepLinkQueryProviderFactory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Observable<Location>> locationProvider) {
    return new DeepLinkQueryProviderFactory(contextProvider, locationProvider);
  }
}
