package com.ixtevik.android.tripplanner.creditsources;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import elrilin.tripgo.onboarding2.EventTracker;

public final class CreditSourcesProviderFactory implements Factory<DataProvidersViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<EventTracker> tripKitProvider;

  public CreditSourcesProviderFactory(Provider<Context> contextProvider,
      Provider<EventTracker> tripKitProvider) {
    this.contextProvider = contextProvider;
    this.tripKitProvider = tripKitProvider;
  }

  @Override
  public DataProvidersViewModel get() {
    // The Context is resolved on each get(). The EventTracker provider is passed through
    // dagger.internal.DoubleCheck.lazy instead, and get() is not called on it here.
    return new DataProvidersViewModel(contextProvider.get(), dagger.internal.DoubleCheck.lazy(tripKitProvider));
  }

  public static CreditSourcesProviderFactory create(Provider<Context> contextProvider,
      Provider<EventTracker> tripKitProvider) {
    return new CreditSourcesProviderFactory(contextProvider, tripKitProvider);
  }
}
