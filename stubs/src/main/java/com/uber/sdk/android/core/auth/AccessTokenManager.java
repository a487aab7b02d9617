/*
 * Stand-in for Uber's Android SDK AccessTokenManager (not served here): keeps the last access
 * token that a sign-in gave in the app's shared preferences.
 */
package com.uber.sdk.android.core.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.uber.sdk.core.auth.AccessToken;

public class AccessTokenManager {
    private final SharedPreferences preferences;

    public AccessTokenManager(Context context) {
        preferences = context.getSharedPreferences("uberAccessToken", Context.MODE_PRIVATE);
    }

    void setAccessToken(AccessToken token) {
        preferences.edit()
                .putString("token", token.getToken())
                .putString("refreshToken", token.getRefreshToken())
                .putLong("expiresIn", token.getExpiresIn())
                .putString("tokenType", token.getTokenType())
                .apply();
    }
}
