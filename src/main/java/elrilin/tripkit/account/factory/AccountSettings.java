package elrilin.tripkit.account.factory;

import android.content.SharedPreferences;

import app.prefs.PreferencesKtKt;
import rx.Observable;

/**
 * Keeps the user token and the name it was given for; no password is kept, and one kept by an
 * earlier run is removed at sign-in and sign-out.
 */
public class AccountSettings {
    private static final String KEY_USER_TOKEN = "userToken";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_PASSWORD = "password";

    private final SharedPreferences preferences;

    public AccountSettings(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String userToken() {
        return preferences.getString(KEY_USER_TOKEN, null);
    }

    /**
     * Emits the kept user token (null when signed out) now, and again each time it is kept or
     * dropped.
     */
    public Observable<String> userTokens() {
        return PreferencesKtKt.onChanged(preferences)
                .filter(KEY_USER_TOKEN::equals)
                .startWith(KEY_USER_TOKEN)
                .map(key -> userToken());
    }

    public String username() {
        return preferences.getString(KEY_USERNAME, null);
    }

    public String password() {
        return preferences.getString(KEY_PASSWORD, null);
    }

    public void signedIn(String username, String password, String userToken) {
        preferences.edit()
                .putString(KEY_USERNAME, username)
                .remove(KEY_PASSWORD)
                .putString(KEY_USER_TOKEN, userToken)
                .apply();
    }

    /**
     * Removes each key: at the app's target SDK a clear() tells no listener.
     */
    public void signedOut() {
        preferences.edit().remove(KEY_USERNAME).remove(KEY_PASSWORD).remove(KEY_USER_TOKEN).apply();
    }
}
