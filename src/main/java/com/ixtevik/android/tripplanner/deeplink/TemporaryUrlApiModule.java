/*
 * Builds a TemporaryUrlApi implementation through Retrofit. Responses are parsed with the given
 * Gson, requests go through the given OkHttpClient to the ApiTripGo endpoint URL, and calls return
 * RxJava observables subscribed on the io scheduler. Each call builds a new Retrofit instance.
 */
package com.ixtevik.android.tripplanner.deeplink;

import com.google.gson.Gson;
import com.elrilin.android.tripkit.TemporaryUrlApi;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import elrilin.tripkit.storage2.Endpoints;

public class TemporaryUrlApiModule {
  TemporaryUrlApi provideTemporaryUrlApi(Gson gson, OkHttpClient client) {
    Retrofit retrofit = new Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(rx.schedulers.Schedulers.io()))
            .client(client)
            .baseUrl(Endpoints.ApiTripGo.url())
            .build();

    return retrofit.create(TemporaryUrlApi.class);
  }
}
