/*
 * Both methods build their objects by hand and carry no injection annotations. The repository
 * takes the kit's resources, a Gson and the API built here.
 */
package elrilin.tripkit.a2brouting;

import com.google.gson.Gson;

import elrilin.tripkit.android.TripKit;
import elrilin.tripkit.storage2.Endpoints;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.schedulers.Schedulers;

/**
 * Builds the A-to-B routing API and the repository that routes through it.
 */
public class RoutingModule {

    /** Requests run on the io scheduler; each region's routing URL is given per call. */
    public A2bRoutingApi provideRoutingApi(Gson gson, OkHttpClient client) {
        // Endpoints.ApiTripGo.url() is read once, when the API is built, so a later change to it
        // does not reach this API. A call that passes a full URL ignores this base.
        return new Retrofit.Builder()
                .baseUrl(Endpoints.ApiTripGo.url())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client)
                .build()
                .create(A2bRoutingApi.class);
    }

    /**
     * Reads the resources from the given TripKit when the repository is built.
     */
    public RoutingRepository provideRepository(TripKit tripKit, Gson gson, A2bRoutingApi api) {
        return new RoutingRepository(tripKit.getResources(), gson, api);
    }
}
