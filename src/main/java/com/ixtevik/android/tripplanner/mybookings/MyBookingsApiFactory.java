/*
 * Supplies a MyBookingsApi built by MyBookingsModule from an OkHttpClient. get() delegates to
 * provide(), and the static proxy does the same construction for callers that already hold a
 * client.
 */
package com.ixtevik.android.tripplanner.mybookings;

import com.elrilin.android.tripkit.booking.mybookings.MyBookingsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class MyBookingsApiFactory implements Factory {
  private MyBookingsModule module;

  private Provider<OkHttpClient> okHttpClientProvider;

  public MyBookingsApiFactory(
      MyBookingsModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Object get() {
    return provide();
  }

  /**
   * The client is fetched from its provider on every call, and a null result from the module
   * throws a NullPointerException carrying the fixed message.
   */
  public MyBookingsApi provide() {
    return Preconditions.checkNotNull(
    		module.createMyBookingsApi(okHttpClientProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"
    );
  }

  public static MyBookingsApi proxyProvideMyBookingsApi(
      MyBookingsModule instance, okhttp3.OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
            instance.createMyBookingsApi(okHttpClient),
            "Cannot return null from a non-@Nullable @Provides method"
    );
  }
}
