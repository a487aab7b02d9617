/*
 * Dagger module that provides DepartureRepository wherever TimetableApi is injected, and builds
 * the Retrofit-backed DeparturesApi from the shared Gson, OkHttp client and schedulers.
 */
package com.ixtevik.android.tripplanner.timetable.data

import com.ixtevik.android.tripplanner.timetable.api.TimetableApi
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import elrilin.tripgo.scheduling.SchedulerProvider
import elrilin.tripkit.storage2.Endpoints

@Module
class TimetableApiModule {
    @Provides fun bindTimetableApi(impl: DepartureRepository): TimetableApi = impl

    @Provides fun provideDeparturesApi(gson: Gson,
        httpClient: OkHttpClient, schedulers: SchedulerProvider): DeparturesApi {
        // Retrofit requires a base URL here, but the absolute @Url passed to request overrides it.
        // Calls are subscribed on the io scheduler, and bodies are converted with the shared Gson.
        return Retrofit.Builder()
            .baseUrl(Endpoints.ApiTripGo.url())
            .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(schedulers.io()))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(httpClient)
            .build()
            .create(DeparturesApi::class.java)
    }
}
