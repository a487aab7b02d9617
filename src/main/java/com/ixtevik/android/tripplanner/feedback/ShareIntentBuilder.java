/*
 * Turns a trip's save URL into an Android share intent. The URL is fetched through SaveUrlFetcher,
 * and the URL in the response is placed as plain text in an ACTION_SEND intent.
 */
package com.ixtevik.android.tripplanner.feedback;

import android.content.Intent;

import elrilin.tripkit.routing.Trip;

public class ShareIntentBuilder {

    private final SaveUrlFetcher fetcher;

    public ShareIntentBuilder(SaveUrlFetcher fetcher) {
        this.fetcher = fetcher;
    }

    public rx.Observable<Intent> fetchShareIntent(Trip trip) {
        // retry(3) resubscribes up to three more times on error, so one call can make four
        // requests before the error reaches the subscriber.
        return fetcher
                .fetchAsync(trip.getSaveUrl())
                .retry(3L)
                .map(saveUrlResponse -> buildIntent(saveUrlResponse));
    }

    private static Intent buildIntent(SaveUrlResponse response) {
        return new Intent(android.content.Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, response.getUrl());
    }
}
