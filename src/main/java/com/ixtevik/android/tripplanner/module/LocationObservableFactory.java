/*
 * Supplies the RxJava 1 stream of Google location results that the module derives from a Context.
 * get() resolves a Context and calls the static overload each time. Each injection therefore
 * triggers its own call to provideLocationObservable unless something outside this factory caches
 * the result.
 */
package com.ixtevik.android.tripplanner.module;

import android.content.Context;

import com.google.android.gms.location.LocationResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides an rx.Observable<LocationResult> built from a Context through appModule.provideLocationObservable.
 */
public final class LocationObservableFactory implements Factory<rx.Observable<LocationResult>> {
  private final AppModule appModule;
  private final Provider<Context> contextProvider;

  public LocationObservableFactory(AppModule appModule, Provider<Context> contextProvider) {

    this.appModule = appModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public rx.Observable<LocationResult> get() {
    return provideLocationObservable();
  }

  public rx.Observable<LocationResult> provideLocationObservable() {
    return provideLocationObservable(appModule, contextProvider.get());
  }

  public static LocationObservableFactory create(AppModule appModule, Provider<Context> contextProvider) {
    return new LocationObservableFactory(appModule, contextProvider);
  }

  public static rx.Observable<LocationResult> provideLocationObservable(AppModule appModule, Context context) {
    // Only the Observable reference is null-checked, and this factory never subscribes to it.
    return Preconditions.checkNotNull(appModule.provideLocationObservable(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
