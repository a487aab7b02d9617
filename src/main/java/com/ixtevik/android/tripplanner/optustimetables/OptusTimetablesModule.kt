/*
 * Provides the stop dependencies: a Retrofit stop-finder API, the repository bound to its
 * interface, and the stop DAO taken from the database.
 */
package com.ixtevik.android.tripplanner.optustimetables

import com.google.gson.Gson
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.schedulers.Schedulers
import elrilin.tripgo.data.locations.TripGoDatabase2
import elrilin.tripgo.data.stops.StopDao
import elrilin.tripgo.data.stops.StopFinderApi
import elrilin.tripkit.storage2.Endpoints

class OptusTimetablesModule {
    /**
     * The call adapter runs calls on the io scheduler. JSON is converted with the given Gson, and
     * requests go through the given client against the TripGo endpoint.
     */
    fun provideStopFinderApi(gson: Gson, httpClient: OkHttpClient): StopFinderApi = Retrofit.Builder()
            .baseUrl(HttpUrl.parse(Endpoints.ApiTripGo.url()))
            .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(httpClient)
            .build()
            .create(StopFinderApi::class.java)
    
    /**
     * Exposes the implementation under the StopsRepository interface.
     */
    fun provideOptusStopRepository(repository: OptusStopRepositoryImpl): StopsRepository = repository

    fun provideStopLocationDao(tripGoDatabase2: TripGoDatabase2): StopDao = tripGoDatabase2.getStopDao()
}
