/*
 * The view model can be built two ways: getViewModel takes fresh dependencies from the providers
 * on each call, while the static provideViewModel takes them ready-made and uses no providers.
 */
package com.ixtevik.android.tripplanner.deeplink;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.elrilin.android.tripkit.TemporaryUrlApi;

import dagger.internal.Factory;

import elrilin.tripgo.trips.TripGroupRepository;

import javax.inject.Provider;

/**
 * Dagger factory for TemporaryUrlViewModel. Each get() builds a new view model from the four
 * providers.
 */
public final class TemporaryUrlViewModel_Factory implements Factory {
  private Provider<Resources> resourcesProvider;

  private Provider<TemporaryUrlApi> apiProvider;

  private Provider<Gson> gsonProvider;

  private Provider<TripGroupRepository> routePersistenceProvider;

  public TemporaryUrlViewModel_Factory(Provider<Resources> resourcesProvider,
      Provider<TemporaryUrlApi> apiProvider,
      Provider<Gson> gsonProvider,
      Provider<TripGroupRepository> routePersistenceProvider) {
    this.resourcesProvider = resourcesProvider;
    this.apiProvider = apiProvider;
    this.gsonProvider = gsonProvider;
    this.routePersistenceProvider = routePersistenceProvider;
  }

  @Override
  public Object get() {
    // Returns getViewModel's result untyped, as the raw Factory interface declares.
    return getViewModel();
  }

  public TemporaryUrlViewModel getViewModel() {
    return new TemporaryUrlViewModel(resourcesProvider.get(), apiProvider.get(), gsonProvider.get(), routePersistenceProvider.get());
  }

  public static TemporaryUrlViewModel provideViewModel(Resources resources,
      TemporaryUrlApi api,
      Gson gson,
      TripGroupRepository routePersistence) {
    return new TemporaryUrlViewModel(resources, api, gson, routePersistence);
  }
}
