/*
 * Keeps login state as a boolean under the "isLoggedIn" key in SharedPreferences, and reads it as
 * false when the key is absent.
 */
package com.ixtevik.android.tripplanner.optusaccess;

import android.content.SharedPreferences;

public final class PreferenceAccessManager implements AccessManager {
    private final SharedPreferences preferences;

    public PreferenceAccessManager(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public boolean isLoggedIn() {
        return preferences.getBoolean("isLoggedIn", false);
    }

    @Override
    public boolean login(String password) {
        // Requires an exact, case-sensitive match with the literal; a null password returns false,
        // and apply() writes the flag in the background.
        if ("YOUR_ACCESS_CODE".equals(password)) {
            preferences.edit().putBoolean("isLoggedIn", true).apply();
            return true;
        }

        return false;
    }
}
