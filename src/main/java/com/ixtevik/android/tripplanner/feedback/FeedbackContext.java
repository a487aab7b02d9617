/*
 * Holds a MapSnapshotter passed in through the package-private constructor that
 * FeedbackContextFactory calls.
 */
package com.ixtevik.android.tripplanner.feedback;

import elrilin.maps.MapSnapshotter;

public class FeedbackContext {

    private final MapSnapshotter repository;


    FeedbackContext(MapSnapshotter repository) {
        this.repository = repository;
    }

}
