/*
 * Creates the TripGoDatabase2 binding from a Context: get() takes the Context from the provider
 * and calls AppModule.provideTripGoDatabase, and create() builds the factory from a module and a
 * provider.
 */
package com.ixtevik.android.tripplanner.module;

import android.content.Context;

import elrilin.tripgo.data.locations.TripGoDatabase2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TripGoDatabaseFactory implements Factory<TripGoDatabase2> {
  private final AppModule appModule;

  private final Provider<Context> provider;

  public TripGoDatabaseFactory(AppModule appModule, Provider<Context> provider) {
    this.appModule = appModule;
    this.provider = provider;
  }

  @Override
  public TripGoDatabase2 get() {
    // Each call repeats the module call; this factory holds no database of its own.
    return provideTripGoDatabase(appModule, provider.get());
  }

  public static TripGoDatabaseFactory create(AppModule appModule, Provider<Context> provider) {
    return new TripGoDatabaseFactory(appModule, provider);
  }

  public static TripGoDatabase2 provideTripGoDatabase(AppModule instance, Context context) {
    // Rejects a null database with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideTripGoDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
