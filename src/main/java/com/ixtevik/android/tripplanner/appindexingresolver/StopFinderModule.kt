/*
 * Builds a Retrofit client for StopFinderApi that targets the ApiTripGo endpoint and parses JSON
 * with the given Gson over the given OkHttpClient.
 */
package com.ixtevik.android.tripplanner.appindexingresolver

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import elrilin.tripgo.data.stops.StopFinderApi
import elrilin.tripgo.scheduling.SchedulerProvider
import elrilin.tripkit.storage2.Endpoints

class StopFinderModule {
  fun provideStopFinderApi(gson: Gson, httpClient: OkHttpClient, schedulers: SchedulerProvider): StopFinderApi {
    // Calls are created on the io scheduler, so the API's observables do their network work there
    // without an explicit subscribeOn.
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(Endpoints.ApiTripGo.url())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(schedulers.io()))
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(httpClient)
        .build()

    return retrofit.create(StopFinderApi::class.java)
  }
}
