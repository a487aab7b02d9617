/*
 * Adds a service's call times at one stop to the stop's fields, read from the JSON keys
 * "departure", "arrival", "relativeArrival" and "relativeDeparture".
 */
package com.elrilin.android.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * A stop that a service calls at, with its departure and arrival times in seconds.
 */
public class ServiceStop extends ScheduledStop {
    @SerializedName("departure")
    private long departureSecs;
    @SerializedName("arrival")
    private long arrivalTime;
    /**
     * Boxed so that a missing JSON value stays null instead of becoming 0.
     */
    @SerializedName("relativeArrival")
    private Long relativeArrival;
    @SerializedName("relativeDeparture")
    private Long relativeDeparture;

    public long departureSecs() {
        return departureSecs;
    }

    public void setDepartureSecs(long departureSecs) {
        this.departureSecs = departureSecs;
    }

    public long getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(long arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    /** Seconds after the start of the segment that the stop belongs to; null when not given. */
    public Long getRelativeArrival() {
        return relativeArrival;
    }

    public Long getRelativeDeparture() {
        return relativeDeparture;
    }
}
