package com.ixtevik.android.tripplanner.module;

import com.google.gson.f_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides f_2 with no graph inputs. Everything comes from appModule.provideGson.
 */
public final class GsonFactory implements Factory<f_2> {
  private final AppModule appModule;

  public GsonFactory(AppModule appModule) {

    this.appModule = appModule;
  }

  @Override
  public f_2 get() {
    return provideGson();
  }

  public f_2 provideGson() {
    return provideGson(appModule);
  }

  public static GsonFactory create(AppModule appModule) {
    return new GsonFactory(appModule);
  }

  public static f_2 provideGson(AppModule appModule) {
    // Runs on every get(), and this class holds no instance.
    return Preconditions.checkNotNull(appModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
