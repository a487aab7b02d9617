/*
 * Produces a TripTimeViewModel from a Context, an otto Bus and a CurrentTimeSupplier. Each is
 * taken from its provider when get() runs and handed to the module, and the static proxy accepts
 * the three objects directly.
 */
package com.ixtevik.android.tripplanner.module;

import android.content.Context;

import com.elrilin.android.tripgo.deeplink.CurrentTimeSupplier;
import com.ixtevik.android.tripplanner.trip.planning.TripTimeViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the TripTimeViewModel binding through TripTrackerModule.provideTripTracker.
 */
public final class TripGoHttpFactory implements Factory<TripTimeViewModel> {
  /**
   * Not final, unlike the fields of several sibling factories, yet assigned only in the
   * constructor here.
   */
  private TripTrackerModule module;

  private Provider<Context> contextProvider;

  private Provider<com.squareup.otto.Bus> busProvider;

  private Provider<CurrentTimeSupplier> currentTimeSupplierProvider;

  public TripGoHttpFactory(TripTrackerModule module, Provider<Context> contextProvider, Provider<com.squareup.otto.Bus> busProvider, Provider<CurrentTimeSupplier> currentTimeSupplierProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.busProvider = busProvider;
    this.currentTimeSupplierProvider = currentTimeSupplierProvider;
  }

  @Override
  public TripTimeViewModel get() {
    // The Bus and time supplier are resolved per call, so each view model gets whatever the
    // providers return at that moment; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideTripTracker(contextProvider.get(), busProvider.get(), currentTimeSupplierProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TripTimeViewModel proxyProvideTripTracker(TripTrackerModule instance, Context context, com.squareup.otto.Bus bus, CurrentTimeSupplier currentTimeSupplier) {
    return Preconditions.checkNotNull(
        instance.provideTripTracker(context, bus, currentTimeSupplier), "Cannot return null from a non-@Nullable @Provides method");
  }
}
