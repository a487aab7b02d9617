/*
 * Exposes the module's Gson as a graph binding. LocationsApiFactory and LocationSearchFactory both
 * take a Provider of Gson.
 */
package com.ixtevik.android.tripplanner.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides Gson with no graph inputs. Everything comes from appModule.provideGson.
 */
public final class GsonFactory implements Factory<Gson> {
  private final AppModule appModule;

  public GsonFactory(AppModule appModule) {

    this.appModule = appModule;
  }

  @Override
  public Gson get() {
    return provideGson();
  }

  public Gson provideGson() {
    return provideGson(appModule);
  }

  public static GsonFactory create(AppModule appModule) {
    return new GsonFactory(appModule);
  }

  public static Gson provideGson(AppModule appModule) {
    // provideGson takes no arguments, so this factory resolves no providers before calling it, and
    // a null result throws NullPointerException.
    return Preconditions.checkNotNull(appModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
