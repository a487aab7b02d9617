/*
 * Supplies the OkHttpClient by delegating to TripKitClientModule.provideOkHttpClient, through a
 * factory made with create or the static proxy.
 */
package com.ixtevik.android.tripplanner.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  private final TripKitClientModule module;

  public OkHttpClientFactory(TripKitClientModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // Nothing is cached here: each get() calls the module, so whether a client is reused depends
    // on the module or on whatever wraps this factory.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OkHttpClientFactory create(TripKitClientModule module) {
    return new OkHttpClientFactory(module);
  }

  public static OkHttpClient proxyProvideOkHttpClient(TripKitClientModule instance) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
