package elrilin.tripgo.data.geocoding

import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import rx.schedulers.Schedulers

@Module
class GeocodingApiModule {

    @Provides
    fun provideGeocodingApi(gson: Gson):
        GeocodingApi {
        // createWithScheduler subscribes every call on the io scheduler, so callers need no
        // subscribeOn of their own.
        return Retrofit.Builder()
            .addCallAdapterFactory(
                RxJavaCallAdapterFactory.createWithScheduler(
                    Schedulers.io()))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .baseUrl("https://maps.googleapis.com/maps/api/geocode/")
            .build()
            .create(GeocodingApi::class.java)
    }
}
