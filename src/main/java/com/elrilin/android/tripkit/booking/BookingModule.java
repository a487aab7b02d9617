/*
 * Dagger module that builds the booking and quick-booking APIs over the injected OkHttp client;
 * each provider call builds its own Retrofit instance.
 */
package com.elrilin.android.tripkit.booking;

import dagger.Module;
import dagger.Provides;
import elrilin.tripkit.storage2.Endpoints;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.schedulers.Schedulers;

/**
 * Booking calls go to the kit's server, or to the URLs that its answers give, through the kit's
 * client.
 */
@Module
public class BookingModule {
  @Provides
  public BookingService provideBookingService(OkHttpClient httpClient) {
    return new BookingService(retrofit(httpClient).create(BookingApi.class));
  }

  @Provides
  public QuickBookingsApi provideQuickBookingsApi(OkHttpClient httpClient) {
    return retrofit(httpClient).create(QuickBookingsApi.class);
  }

  private static Retrofit retrofit(OkHttpClient httpClient) {
    // Paths such as auth/{region} resolve against this base URL, while @Url arguments that are
    // full URLs replace it; every call is subscribed on the io scheduler and bodies go through a
    // default Gson.
    return new Retrofit.Builder()
        .baseUrl(Endpoints.ApiTripGo.url())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
        .addConverterFactory(GsonConverterFactory.create())
        .client(httpClient)
        .build();
  }
}
