/*
 * Each get() resolves its three providers in argument order: Context first, then Gson, then the
 * query helper. It passes them to AppModule.provideLocationSearch and keeps none of the results
 * between calls.
 */
package com.ixtevik.android.tripplanner.module;

import android.content.Context;

import com.ixtevik.android.tripplanner.map.ContentQueryHelper;
import com.google.gson.Gson;

import elrilin.tripgo.data.locations.sources.LocationSearch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides LocationSearch from a Context, Gson and a ContentQueryHelper.
 */
public final class LocationSearchFactory implements Factory<LocationSearch> {
  private AppModule appModule;
  private Provider<Context> contextProvider;
  private Provider<Gson> gsonProvider;
  private Provider<ContentQueryHelper> queryHelperProvider;

  @Override
  public LocationSearch get() {
    return provideLocationSearch();
  }

  public LocationSearch provideLocationSearch() {
    return provideLocationSearch(appModule, contextProvider.get(), gsonProvider.get(), queryHelperProvider.get());
  }

  /**
   * The ContentQueryHelper arrives under the parameter name clientProvider and is passed on
   * unchanged as the module's third argument.
   */
  public static LocationSearch provideLocationSearch(AppModule appModule, Context context, Gson gson, ContentQueryHelper clientProvider) {
    return Preconditions.checkNotNull(appModule.provideLocationSearch(context, gson, clientProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
