/*
 * Assembles the WorkSubmitter for progress updates. It builds a Retrofit instance from the TripGo
 * API endpoint, the given Gson and OkHttp client, and RxJava calls subscribed on the io scheduler.
 * That instance creates the UpdateProgressApi, which UpdateProgressRepository wraps.
 */
package elrilin.tripgo.data.tripprogress

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.schedulers.Schedulers
import elrilin.tripgo.upload.WorkSubmitter
import elrilin.tripkit.storage2.Endpoints

/**
 * Provides a repository to execute an update on the trip progress
 */
class UpdateProgressRepositoryProvider {

  fun provideRepository(gson: Gson, httpClient: OkHttpClient): WorkSubmitter {
    val api = createApi(gson, httpClient)
    return UpdateProgressRepository(api)
  }

  private fun createApi(gson: Gson, client: OkHttpClient): UpdateProgressApi {
    // The @Url passed to execute is resolved against this base URL.
    val retrofit = Retrofit.Builder()
        .baseUrl(Endpoints.ApiTripGo.url())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(client)
        .build()
    return retrofit.create(UpdateProgressApi::class.java)
  }
}
