/*
 * Keeps the booking count under one preferences key. fetchValidBookingCount writes each server
 * answer under that key, and execute turns changes to the key into a stream of the stored value.
 * The key is the link between the two methods.
 */
package elrilin.tripkit.validbookingcount.data;

import android.content.SharedPreferences;

import app.prefs.PreferencesKtKt;
import elrilin.tripkit.validbookingcount.usecase.ValidBookingCountApi;
import retrofit2.http.GET;
import rx.Observable;

/**
 * Fetches the valid-booking count from the backend and keeps it in preferences.
 */
final class ValidBookingCountStore implements ValidBookingCountApi {
    private static final String KEY_COUNT = "count";

    interface Service {
        /**
         * A relative path, resolved against the base URL set in ValidBookingCountModule.
         */
        @GET("booking/valid/count")
        Observable<ValidBookingCountResponse> fetchValidBookingCount();
    }

    private final Service service;
    private final SharedPreferences preferences;

    ValidBookingCountStore(Service service, SharedPreferences preferences) {
        this.service = service;
        this.preferences = preferences;
    }

    @Override
    public Observable<Integer> execute() {
        // startWith gives a subscriber the stored count straight away instead of only after the
        // next change. Each item reads preferences again, so it gives 0 until a count has been
        // stored.
        return PreferencesKtKt.onChanged(preferences)
                .filter(KEY_COUNT::equals)
                .startWith(KEY_COUNT)
                .map(key -> preferences.getInt(KEY_COUNT, 0));
    }

    @Override
    public Observable<Integer> fetchValidBookingCount() {
        // apply updates the in-memory preferences at once and writes to disk later. That key
        // change is how a fetched count reaches the subscribers of execute.
        return service.fetchValidBookingCount()
                .map(ValidBookingCountResponse::count)
                .doOnNext(count -> preferences.edit().putInt(KEY_COUNT, count).apply());
    }
}
