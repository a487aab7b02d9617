/*
 * Dagger factory that builds a new AlertsViewModel on every get() call, passing it the Context
 * taken from the injected provider at that call.
 */
package com.ixtevik.android.tripplanner.trip.details.factory;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AlertsViewModelFactory implements Factory<AlertsViewModel> {
  private final Provider<Context> contextProvider;

  public AlertsViewModelFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AlertsViewModel get() {
    // The provider is queried per call, so the Context is never captured when the factory is
    // constructed.
    return new AlertsViewModel(contextProvider.get());
  }

  public static AlertsViewModelFactory create(Provider<Context> contextProvider) {
    return new AlertsViewModelFactory(contextProvider);
  }
}
