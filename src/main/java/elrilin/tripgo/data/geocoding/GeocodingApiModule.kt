/*
 * Builds the Retrofit client for the geocoding endpoint, parsing JSON with the injected Gson and
 * running every call on the IO scheduler.
 */
package elrilin.tripgo.data.geocoding

import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.schedulers.Schedulers
import elrilin.tripkit.storage2.Endpoints

@Module
class GeocodingApiModule {

    @Provides
    fun provideGeocodingApi(gson: Gson):
        GeocodingApi {
        // createWithScheduler subscribes each returned observable on Schedulers.io(), so callers
        // need no subscribeOn of their own; with no scope annotation, every provision builds a new
        // Retrofit instance.
        return Retrofit.Builder()
            .addCallAdapterFactory(
                RxJavaCallAdapterFactory.createWithScheduler(
                    Schedulers.io()))
            .addConverterFactory(GsonConverterFactory.create(gson))
            // Google's geocoding service, or the server override of the developer options.
            .baseUrl(Endpoints.GoogleGeocoding.url())
            .build()
            .create(GeocodingApi::class.java)
    }
}
