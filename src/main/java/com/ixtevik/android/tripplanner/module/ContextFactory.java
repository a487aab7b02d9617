/*
 * Turns the application object, BaseApp, into the graph's Context binding through
 * AppModule.provideAppContext. get() pulls BaseApp from appProvider and forwards it. The static
 * provideContext lets a caller skip the provider when it already holds the app.
 */
package com.ixtevik.android.tripplanner.module;

import android.content.Context;

import com.ixtevik.android.tripplanner.BaseApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContextFactory implements Factory<Context> {
  private final AppModule appModule;
  private final Provider<BaseApp> appProvider;

  public ContextFactory(AppModule appModule, Provider<BaseApp> appProvider) {

    this.appModule = appModule;
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    return provideContext();
  }

  public Context provideContext() {
    return provideContext(appModule, appProvider.get());
  }

  public static ContextFactory create(AppModule appModule, Provider<BaseApp> appProvider) {
    return new ContextFactory(appModule, appProvider);
  }

  public static Context provideContext(AppModule appModule, BaseApp tripGoApp) {
    // A null from provideAppContext becomes a NullPointerException here.
    return Preconditions.checkNotNull(appModule.provideAppContext(tripGoApp), "Cannot return null from a non-@Nullable @Provides method");
  }
}
