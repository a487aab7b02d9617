package com.ixtevik.android.tripplanner.trip.alternatives;

import android.content.Context;

import com.squareup.a.b_2;

import elrilin.tripgo.trips.TripGroupRepository;

/**
 * Builds a fresh TripTitleViewModel on every call, so each row gets its own instance and nothing
 * is cached here.
 */
public final class TripTitleViewModelFactory implements dagger.a.c_2 {
  private final javax.a.a_2<Context> contextProvider;

  private final javax.a.a_2<b_2> busProvider;

  private final javax.a.a_2<TripGroupRepository> repositoryProvider;

  public TripTitleViewModelFactory(javax.a.a_2<Context> contextProvider, javax.a.a_2<b_2> busProvider,
      javax.a.a_2<TripGroupRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.busProvider = busProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Object b() {
    return get();
  }

  public TripTitleViewModel get() {
    // All three providers are queried on each call, so any sharing of context, bus or repository
    // is decided by them.
    return new TripTitleViewModel(
        contextProvider.b(), busProvider.b(), repositoryProvider.b());
  }

  public static TripTitleViewModelFactory create(
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<b_2> busProvider,
      javax.a.a_2<TripGroupRepository> repositoryProvider) {
    return new TripTitleViewModelFactory(contextProvider, busProvider, repositoryProvider);
  }
}
