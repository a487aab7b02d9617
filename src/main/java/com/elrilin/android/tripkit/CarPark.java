/*
 * Declares the read-only view of a car park. Gson fills it through GsonAdaptersCarPark, which
 * reads the JSON into an ImmutableCarPark.
 */
package com.elrilin.android.tripkit;

import com.google.gson.annotations.JsonAdapter;

/**
 * A car park's name and how many of its spaces are free, as a location's info gives it.
 */
@JsonAdapter(GsonAdaptersCarPark.class)
public abstract class CarPark {
    public abstract String getIdentifier();

    public abstract String getName();

    public abstract int getTotalSpaces();

    public abstract int getAvailableSpaces();

    /** When the free spaces were counted, in seconds. */
    public abstract long getLastUpdate();
}
