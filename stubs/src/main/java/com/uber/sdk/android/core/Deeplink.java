/*
 * Stand-in for Uber's Android SDK Deeplink (not served here): a link into the Uber app.
 */
package com.uber.sdk.android.core;

public interface Deeplink {
    /** Opens the Uber app. */
    void execute();

    /** True when an installed app answers the link. */
    boolean isSupported();
}
