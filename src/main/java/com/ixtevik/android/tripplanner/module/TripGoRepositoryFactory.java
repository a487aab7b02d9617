/*
 * Supplies a TripGoRepository built by AppModule.provideFeatureRequest from a
 * RequestFeatureProvider. get() resolves that input and forwards it through the static overload.
 * The field named provider holds the RequestFeatureProvider source.
 */
package com.ixtevik.android.tripplanner.module;

import elrilin.tripgo.factory.RequestFeatureProvider;
import elrilin.tripgo.feedback.TripGoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TripGoRepositoryFactory implements Factory<TripGoRepository> {
  private final AppModule appModule;
  private final Provider<RequestFeatureProvider> provider;

  public TripGoRepositoryFactory(AppModule appModule, Provider<RequestFeatureProvider> provider) {

    this.appModule = appModule;
    this.provider = provider;
  }

  @Override
  public TripGoRepository get() {
    return provideTripGoRepository();
  }

  public TripGoRepository provideTripGoRepository() {
    // The RequestFeatureProvider is fetched on each call, and nothing here stores the repository
    // between calls.
    return provideTripGoRepository(appModule, provider.get());
  }

  public static TripGoRepositoryFactory create(AppModule appModule, Provider<RequestFeatureProvider> provider) {
    return new TripGoRepositoryFactory(appModule, provider);
  }

  public static TripGoRepository provideTripGoRepository(AppModule appModule, RequestFeatureProvider requestFeatureProvider) {
    // A null repository from the module fails with NullPointerException.
    return Preconditions.checkNotNull(appModule.provideFeatureRequest(requestFeatureProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
