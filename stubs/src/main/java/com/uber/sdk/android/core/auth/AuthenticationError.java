/*
 * Stand-in for Uber's Android SDK AuthenticationError (not served here): why a sign-in failed.
 */
package com.uber.sdk.android.core.auth;

public enum AuthenticationError {
    ACCESS_DENIED,
    INVALID_RESPONSE,
    UNKNOWN
}
