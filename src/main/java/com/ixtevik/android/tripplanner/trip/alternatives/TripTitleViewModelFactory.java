/*
 * Builds a TripTitleViewModel from three providers for the injection graph. get asks each provider
 * for a value on every call and always constructs a new view model. create is a static shortcut to
 * the constructor.
 */
package com.ixtevik.android.tripplanner.trip.alternatives;

import android.content.Context;

import com.squareup.otto.Bus;

import elrilin.tripgo.trips.TripGroupRepository;

public final class TripTitleViewModelFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<Bus> busProvider;

  private final javax.inject.Provider<TripGroupRepository> repositoryProvider;

  public TripTitleViewModelFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Bus> busProvider,
      javax.inject.Provider<TripGroupRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.busProvider = busProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The providers are read in constructor order: context, bus, repository.
   */
  public TripTitleViewModel get() {
    return new TripTitleViewModel(
        contextProvider.get(), busProvider.get(), repositoryProvider.get());
  }

  public static TripTitleViewModelFactory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Bus> busProvider,
      javax.inject.Provider<TripGroupRepository> repositoryProvider) {
    return new TripTitleViewModelFactory(contextProvider, busProvider, repositoryProvider);
  }
}
