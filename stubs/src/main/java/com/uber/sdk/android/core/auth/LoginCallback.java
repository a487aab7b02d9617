/*
 * Stand-in for Uber's Android SDK LoginCallback (not served here): how a sign-in ended.
 */
package com.uber.sdk.android.core.auth;

import com.uber.sdk.core.auth.AccessToken;

public interface LoginCallback {
    void onLoginCancel();

    void onLoginError(AuthenticationError error);

    void onLoginSuccess(AccessToken accessToken);

    void onAuthorizationCodeReceived(String authorizationCode);
}
