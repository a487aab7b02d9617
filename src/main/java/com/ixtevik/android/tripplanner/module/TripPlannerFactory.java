/*
 * Assembles the DatabaseHelper from six graph inputs through
 * AppModule.provideTripGoDatabaseHelper. get() resolves five of them eagerly and wraps the
 * AbstractLocationFunction provider in a Lazy, so that dependency is built only if the helper asks
 * for it. All inputs are resolved again, and a new Lazy is made, on every get().
 */
package com.ixtevik.android.tripplanner.module;

import android.content.Context;

import com.ixtevik.android.tripplanner.database.AbstractLocationFunction;
import com.ixtevik.android.tripplanner.database.DatabaseHelper;
import com.ixtevik.android.tripplanner.database.LocationsCacheEvictor;
import com.ixtevik.android.tripplanner.favorites.data.FavoriteMapper;

import elrilin.tripgo.data.locations.TripGoDatabase2;
import elrilin.tripgo.errors.ErrorListener;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TripPlannerFactory implements Factory<DatabaseHelper> {
  private final AppModule appModule;
  private final Provider<Context> contextProvider;
  private final Provider<AbstractLocationFunction> locationFunctionProvider;
  private final Provider<FavoriteMapper> favoritesProvider;
  private final Provider<TripGoDatabase2> databaseProvider;
  private final Provider<LocationsCacheEvictor> cacheEvictorProvider;
  /**
   * Supplies the ErrorListener, passed as the module's last argument.
   */
  private final Provider<ErrorListener> tripGoProvider;

  public TripPlannerFactory(AppModule appModule, Provider<Context> contextProvider, Provider<AbstractLocationFunction> locationFunctionProvider, Provider<FavoriteMapper> favoritesProvider, Provider<TripGoDatabase2> databaseProvider, Provider<LocationsCacheEvictor> cacheEvictorProvider, Provider<ErrorListener> tripGoProvider) {

    this.appModule = appModule;
    this.contextProvider = contextProvider;
    this.locationFunctionProvider = locationFunctionProvider;
    this.favoritesProvider = favoritesProvider;
    this.databaseProvider = databaseProvider;
    this.cacheEvictorProvider = cacheEvictorProvider;
    this.tripGoProvider = tripGoProvider;
  }

  @Override
  public DatabaseHelper get() {
    return provideTripPlanner();
  }

  public DatabaseHelper provideTripPlanner() {
    // Arguments are evaluated left to right: Context, then the Lazy wrapper (which calls nothing
    // yet), then FavoriteMapper, TripGoDatabase2, LocationsCacheEvictor and ErrorListener.
    // DoubleCheck.lazy defers locationFunctionProvider.get() until the first Lazy.get() and caches
    // that result, so two calls on the same Lazy yield one instance. If the helper never calls it,
    // the provider is never asked.
    return provideTripPlanner(appModule, contextProvider.get(), DoubleCheck.lazy(locationFunctionProvider), favoritesProvider.get(), databaseProvider.get(), cacheEvictorProvider.get(), tripGoProvider.get());
  }

  public static TripPlannerFactory create(AppModule appModule, Provider<Context> contextProvider, Provider<AbstractLocationFunction> locationFunctionProvider, Provider<FavoriteMapper> favoritesProvider, Provider<TripGoDatabase2> databaseProvider, Provider<LocationsCacheEvictor> cacheEvictorProvider, Provider<ErrorListener> tripGoProvider) {
    return new TripPlannerFactory(appModule, contextProvider, locationFunctionProvider, favoritesProvider, databaseProvider, cacheEvictorProvider, tripGoProvider);
  }

  /**
   * The static overload takes a Lazy that has already been built, letting a caller choose when or
   * whether the location function is created.
   */
  public static DatabaseHelper provideTripPlanner(AppModule appModule, Context context, Lazy<AbstractLocationFunction> locationFunction, FavoriteMapper favoritesProvider, TripGoDatabase2 databaseProvider, LocationsCacheEvictor cacheEvictor, ErrorListener tripGoProvider) {
    return Preconditions.checkNotNull(appModule.provideTripGoDatabaseHelper(context, locationFunction, favoritesProvider, databaseProvider, cacheEvictor, tripGoProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
