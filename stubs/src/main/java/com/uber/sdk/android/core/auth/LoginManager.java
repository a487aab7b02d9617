/*
 * Stand-in for Uber's Android SDK LoginManager (not served here): reads the answer of the Uber
 * app that an SsoDeeplink opened, keeps the token it gives and tells the callback. It never signs
 * in by itself.
 */
package com.uber.sdk.android.core.auth;

import android.app.Activity;
import android.content.Intent;

import com.uber.sdk.core.auth.AccessToken;
import com.uber.sdk.core.client.SessionConfiguration;

public class LoginManager {
    public static final String EXTRA_ACCESS_TOKEN = "ACCESS_TOKEN";
    public static final String EXTRA_REFRESH_TOKEN = "REFRESH_TOKEN";
    public static final String EXTRA_EXPIRES_IN = "EXPIRES_IN";
    public static final String EXTRA_SCOPE = "SCOPE";
    public static final String EXTRA_TOKEN_TYPE = "TOKEN_TYPE";
    public static final String EXTRA_CODE = "CODE";
    public static final String EXTRA_ERROR = "ERROR";

    private final AccessTokenManager tokenManager;
    private final LoginCallback callback;
    private final int requestCode;

    /**
     * The configuration argument is ignored in this stub and nothing is stored from it, whereas
     * Uber's LoginManager keeps it to build the sign-in that it starts itself.
     */
    public LoginManager(AccessTokenManager tokenManager, LoginCallback callback,
            SessionConfiguration configuration, int requestCode) {
        this.tokenManager = tokenManager;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != this.requestCode) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(EXTRA_CODE)) {
            callback.onAuthorizationCodeReceived(data.getStringExtra(EXTRA_CODE));
        } else if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(EXTRA_ACCESS_TOKEN)) {
            AccessToken token = new AccessToken(data.getLongExtra(EXTRA_EXPIRES_IN, 0),
                    data.hasExtra(EXTRA_SCOPE) ? data.getStringExtra(EXTRA_SCOPE) : "", data.getStringExtra(EXTRA_ACCESS_TOKEN),
                    data.getStringExtra(EXTRA_REFRESH_TOKEN), data.getStringExtra(EXTRA_TOKEN_TYPE));
            tokenManager.setAccessToken(token);
            callback.onLoginSuccess(token);
        } else if (data != null && data.hasExtra(EXTRA_ERROR)) {
            callback.onLoginError(toError(data.getStringExtra(EXTRA_ERROR)));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onLoginCancel();
        } else {
            callback.onLoginError(AuthenticationError.INVALID_RESPONSE);
        }
    }

    private static AuthenticationError toError(String error) {
        for (AuthenticationError value : AuthenticationError.values()) {
            if (value.name().equalsIgnoreCase(error)) {
                return value;
            }
        }
        return AuthenticationError.UNKNOWN;
    }
}
