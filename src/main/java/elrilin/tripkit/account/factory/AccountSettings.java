package elrilin.tripkit.account.factory;

import android.content.SharedPreferences;

/**
 * Keeps the user token, and the name and password it was given for, so that the session can be
 * renewed without asking the user again.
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

    public String username() {
        return preferences.getString(KEY_USERNAME, null);
    }

    public String password() {
        return preferences.getString(KEY_PASSWORD, null);
    }

    public void signedIn(String username, String password, String userToken) {
        preferences.edit()
                .putString(KEY_USERNAME, username)
                .putString(KEY_PASSWORD, password)
                .putString(KEY_USER_TOKEN, userToken)
                .apply();
    }

    public void signedOut() {
        preferences.edit().clear().apply();
    }
}
