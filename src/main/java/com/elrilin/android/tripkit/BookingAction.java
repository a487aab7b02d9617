/*
 * Pairs an intent with one of the handler-kind constants below, so a caller can choose how to
 * start the intent by its kind.
 */
package com.elrilin.android.tripkit;

import android.content.Intent;

/**
 * What an external booking action turned into: the intent to start, and which kind of handler
 * it goes to.
 */
public final class BookingAction {
    /** An installed partner app, started by its launch intent. */
    public static final int APP = 1;
    /** A web page, such as a partner's site or its app's store page. */
    public static final int WEB = 2;
    /** A phone number to dial; not every device has a dialer. */
    public static final int PHONE = 6;

    /**
     * One of APP, WEB or PHONE; the constructor does not check that it is.
     */
    private final int provider;
    private final Intent intent;

    public BookingAction(int provider, Intent intent) {
        this.provider = provider;
        this.intent = intent;
    }

    public int provider() {
        return provider;
    }

    public Intent intent() {
        return intent;
    }
}
