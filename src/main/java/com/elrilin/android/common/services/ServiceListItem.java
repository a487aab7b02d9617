/*
 * Read-only accessors for the operator, the trip id, both end stop codes and the start time, which
 * is in seconds rather than milliseconds.
 */
package com.elrilin.android.common.services;

/**
 * A run of a service between two stops, as the real-time server is asked about it.
 */
public interface ServiceListItem {
    String getOperator();

    String getServiceTripId();

    String getStartStopCode();

    String getEndStopCode();

    long getStartTimeInSecs();
}
