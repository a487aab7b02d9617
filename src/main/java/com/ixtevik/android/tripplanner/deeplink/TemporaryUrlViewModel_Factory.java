package com.ixtevik.android.tripplanner.deeplink;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.elrilin.android.tripkit.TemporaryUrlApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for TemporaryUrlViewModel. Each get() builds a new view model from the three
 * providers.
 */
public final class TemporaryUrlViewModel_Factory implements Factory {
  private Provider<Resources> resourcesProvider;

  private Provider<TemporaryUrlApi> apiProvider;

  private Provider<Gson> gsonProvider;

  @Override
  public Object get() {
    return getViewModel();
  }

  public TemporaryUrlViewModel getViewModel() {
    return new TemporaryUrlViewModel(resourcesProvider.get(), apiProvider.get(), gsonProvider.get());
  }

  /**
   * Builds a view model from dependencies already resolved, without using the providers.
   */
  public static TemporaryUrlViewModel provideViewModel(Resources resources,
      TemporaryUrlApi api,
      Gson gson) {
    return new TemporaryUrlViewModel(resources, api, gson);
  }
}
