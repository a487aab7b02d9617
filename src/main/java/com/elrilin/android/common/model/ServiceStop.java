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

    public long departureSecs() {
        return departureSecs;
    }

    public void setDepartureSecs(long departureSecs) {
        this.departureSecs = departureSecs;
    }

    public void setArrivalTime(long arrivalTime) {
        this.arrivalTime = arrivalTime;
    }
}
