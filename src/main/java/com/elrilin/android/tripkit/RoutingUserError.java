/*
 * Unchecked and carries the server's text; TripUpdater throws it when a routing response reports
 * an error.
 */
package com.elrilin.android.tripkit;

/**
 * A routing error that the user can fix, such as a destination out of reach; its message comes
 * from the server.
 */
public class RoutingUserError extends RuntimeException {
    public RoutingUserError(String message) {
        super(message);
    }
}
