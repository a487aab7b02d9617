/*
 * Provides the valid-booking-count API for dependency injection. It builds a Retrofit client on
 * the kit's main server whose calls run on the io scheduler, and wraps it in a store backed by a
 * private preferences file.
 */
package elrilin.tripkit.validbookingcount.data;

import android.content.Context;

import dagger.Module;
import dagger.Provides;
import elrilin.tripkit.storage2.Endpoints;
import elrilin.tripkit.validbookingcount.usecase.ValidBookingCountApi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.schedulers.Schedulers;

@Module
public class ValidBookingCountModule {
    @Provides
    public ValidBookingCountApi provideValidBookingCountApi(OkHttpClient client, Context context) {
        // The base URL is read once, here, so an Endpoints override set after this provider runs
        // does not reach this client.
        ValidBookingCountStore.Service service = new Retrofit.Builder()
                .baseUrl(Endpoints.ApiTripGo.url())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(ValidBookingCountStore.Service.class);
        // The file name decides where the count is kept; renaming it loses the stored count.
        return new ValidBookingCountStore(service, context.getSharedPreferences("ValidBookingCount", Context.MODE_PRIVATE));
    }
}
