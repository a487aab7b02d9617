/*
 * Supplies the realtime layer's objects. It binds the alert store and the vehicle source to their
 * implementations and builds LatestApi with Retrofit from the shared Gson and OkHttp client.
 */
package elrilin.tripgo.data.realtime

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import elrilin.tripgo.alerts.AlertStore
import elrilin.tripgo.alerts.RouteApi
import elrilin.tripgo.scheduling.SchedulerProvider
import elrilin.tripkit.storage2.Endpoints

class RealtimeModule {
  fun provideAlertStore(impl: RealtimeAlertStore): AlertStore = impl

  fun provideVehicleSource(impl: LatestRealtimeRepository): RouteApi = impl

  fun provideLatestApi(
      gson: Gson,
      httpClient: OkHttpClient,
      schedulers: SchedulerProvider
  ): LatestApi {
    // Because request takes a full @Url, that URL replaces this base URL. Calls are subscribed on
    // the io scheduler.
    val retrofit = Retrofit.Builder()
        .baseUrl(Endpoints.ApiTripGo.url())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(schedulers.io()))
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(httpClient)
        .build()
    return retrofit
        .create(LatestApi::class.java)
  }
}
