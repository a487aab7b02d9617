package com.elrilin.android.tripgo.deeplink;

import android.content.Context;
import android.location.Location;

import rx.Observable;

/**
 * b() returns a new DeepLinkQueryProvider on each call.
 */
public final class DeepLinkQueryProviderFactory implements dagger.a.c_2<DeepLinkQueryProvider> {
  private final javax.a.a_2<Context> contextProvider;

  private final javax.a.a_2<Observable<Location>> locationProvider;

  @Override
  public DeepLinkQueryProvider b() {
    return newInstance();
  }

  public DeepLinkQueryProviderFactory(javax.a.a_2<Context> contextProvider, javax.a.a_2<Observable<Location>> locationProvider) {
    this.contextProvider = contextProvider;
    this.locationProvider = locationProvider;
  }

  public DeepLinkQueryProvider newInstance() {
    // The context is read here, while locationProvider is passed on unread. It is read only when a
    // link lacks one endpoint.
    return new DeepLinkQueryProvider(contextProvider.b(), locationProvider);
  }

  public static DeepLinkQueryProviderFactory create(javax.a.a_2<Context> contextProvider, javax.a.a_2<Observable<Location>> locationProvider) {
    return new DeepLinkQueryProviderFactory(contextProvider, locationProvider);
  }
}
