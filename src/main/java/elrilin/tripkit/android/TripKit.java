/*
 * A single instance, built by initialize and read through getInstance, holds the application
 * context, the configs from the setup's main module, and one OkHttpClient whose interceptor signs
 * every request. The region service and the trip updater share that client and the kit's Gson.
 * Signing rebuilds each request: app parameters become query parameters, then the API key and the
 * user token become headers, each added only when present. The config suppliers are called on
 * every request, so a new token or key takes effect without rebuilding the client.
 */
package elrilin.tripkit.android;

import android.content.Context;
import android.content.res.Resources;

import com.elrilin.android.common.util.Gsons;
import com.elrilin.android.tripkit.Configs;
import com.elrilin.android.tripkit.RegionService;
import com.elrilin.android.tripkit.TripUpdater;
import com.elrilin.android.tripkit.booking.BookingResolver;
import com.google.gson.Gson;

import java.util.Map;

import elrilin.tripkit.configuration.Key;
import elrilin.tripkit.storage2.Endpoints;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import rx.functions.Func0;

/**
 * The kit once it is set up: its HTTP client, which adds the app's key, the user's token and
 * the app's extra parameters to every request, and the services built on it.
 */
public final class TripKit {
    /**
     * volatile, so a getInstance on another thread sees the kit once initialize has stored it,
     * without taking the lock.
     */
    private static volatile TripKit instance;

    private final Context context;
    private final Configs configs;
    private final OkHttpClient okHttpClient3;
    private final Gson gson = Gsons.createForLowercaseEnum();
    private final RegionService regionService;
    private final TripUpdater tripUpdater;
    private final BookingResolver bookingResolver;

    private TripKit(Context context, TripKitSetup setup) {
        // Prefers the application context, so the kit, which lives as long as the process, holds
        // no shorter-lived context such as an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The setup must have a main module; without one, this line throws NullPointerException.
        this.configs = setup.mainModule().getConfigs();
        // The signing interceptor is added after any interceptors the setup's builder already has,
        // so those interceptors see each request before it is signed.
        this.okHttpClient3 = setup.httpClientConfig().httpClientBuilder()
                .addInterceptor(chain -> chain.proceed(sign(chain.request())))
                .build();
        this.regionService = new RegionService(okHttpClient3, gson);
        this.tripUpdater = new TripUpdater(okHttpClient3, gson, this.context.getResources());
        this.bookingResolver = new BookingResolver(this.context);
    }

    /**
     * synchronized, so two setups cannot interleave. A second call replaces the kit and builds a
     * new client.
     */
    static synchronized void initialize(Context context, TripKitSetup setup) {
        instance = new TripKit(context, setup);
        Func0<Func0<String>> serverOverride = instance.configs.tokenSupplier();
        Endpoints.setServerOverride(serverOverride == null ? null : serverOverride.call());
    }

    /** The kit set up by TripKitAndroid.setUp; throws before that. */
    public static TripKit getInstance() {
        // Reads the field once into a local, so the null check and the return see the same kit.
        TripKit kit = instance;
        if (kit == null) {
            throw new IllegalStateException("TripKitAndroid.setUp has not run");
        }
        return kit;
    }

    public Configs getConfigs() {
        return configs;
    }

    public Resources getResources() {
        return context.getResources();
    }

    public OkHttpClient getOkHttpClient3() {
        return okHttpClient3;
    }

    public RegionService getRegionService() {
        return regionService;
    }

    public TripUpdater getTripUpdater() {
        return tripUpdater;
    }

    public BookingResolver getBookingResolver() {
        return bookingResolver;
    }

    private Request sign(Request request) {
        HttpUrl.Builder url = request.url().newBuilder();
        if (configs.appSettings() != null) {
            for (Map.Entry<String, Object> parameter : configs.appSettings().parameters().entrySet()) {
                // Parameters are added after any the URL already has, and a name that is already
                // present is added again rather than replaced. A null value is sent as the text
                // "null".
                url.addQueryParameter(parameter.getKey(), String.valueOf(parameter.getValue()));
            }
        }
        Request.Builder signed = request.newBuilder().url(url.build());
        // Both apiKey() and its result may be null, and in either case no key header is sent.
        Key key = configs.apiKey() == null ? null : configs.apiKey().call();
        if (key != null) {
            // header() replaces any X-Api-Key header the request already carries.
            signed.header("X-Api-Key", key.getValue());
        }
        String token = userToken();
        // An empty token is treated like a missing one, so no userToken header is sent.
        if (token != null && !token.isEmpty()) {
            signed.header("userToken", token);
        }
        return signed.build();
    }

    /** The user's token, or null while nobody is signed in. */
    private String userToken() {
        try {
            return configs.accountToken() == null ? null : configs.accountToken().call();
        } catch (RuntimeException e) {
            // A supplier that throws makes the request go out without a token instead of failing
            // it.
            return null;
        }
    }
}
