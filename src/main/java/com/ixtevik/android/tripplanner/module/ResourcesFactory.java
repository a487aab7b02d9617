/*
 * Exposes the Android Resources that AppModule.provideResources obtains from a Context. get()
 * fetches a Context from contextProvider and forwards it through the static overload, so the
 * Resources follow whichever Context the graph supplies.
 */
package com.ixtevik.android.tripplanner.module;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResourcesFactory implements Factory<Resources> {
  private final AppModule appModule;
  private final Provider<Context> contextProvider;

  public ResourcesFactory(AppModule appModule, Provider<Context> contextProvider) {

    this.appModule = appModule;
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    return provideResources();
  }

  public Resources provideResources() {
    return provideResources(appModule, contextProvider.get());
  }

  public static ResourcesFactory create(AppModule appModule, Provider<Context> contextProvider) {
    return new ResourcesFactory(appModule, contextProvider);
  }

  public static Resources provideResources(AppModule appModule, Context context) {
    // A null Resources throws NullPointerException rather than being injected.
    return Preconditions.checkNotNull(appModule.provideResources(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
