/*
 * Serializes the map to JSON with the given Gson and posts it synchronously with OkHttp inside
 * Completable.fromCallable. The request therefore runs on whichever scheduler the subscriber uses,
 * and runs again on each subscription.
 */
package elrilin.tripkit.analytics;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Completable;

/**
 * Posts what the user chose a planned trip from to the trip's planned URL.
 */
public class AnalyticsReporter {
    private final OkHttpClient client;
    private final Gson gson;

    public AnalyticsReporter(OkHttpClient client, Gson gson) {
        this.client = client;
        this.gson = gson;
    }

    /** Completes once the server accepted the info; fails with the server's answer otherwise. */
    public Completable reportPlannedTrip(final String plannedUrl, final Map<String, Object> userInfo) {
        return Completable.fromCallable(() -> {
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(userInfo));
            // try-with-resources closes the response and its body on every path, including the
            // failure throw.
            try (Response response = client.newCall(new Request.Builder().url(plannedUrl).post(body).build()).execute()) {
                if (!response.isSuccessful()) {
                    // The exception carries the status code and the URL. fromCallable turns it
                    // into the Completable's error, as it does an IOException thrown by execute().
                    throw new IOException("HTTP " + response.code() + " from " + plannedUrl);
                }
            }
            // fromCallable needs a return value, and this null is ignored.
            return null;
        });
    }
}
