/*
 * Unchecked, so it travels as an Rx error; its message carries the coordinates.
 */
package com.elrilin.android.tripkit;

/**
 * Raised when no region covers a place.
 */
public class OutOfRegionsException extends RuntimeException {
    public OutOfRegionsException(double lat, double lng) {
        super("No region covers " + lat + "," + lng);
    }
}
