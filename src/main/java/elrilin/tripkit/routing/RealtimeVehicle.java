/*
 * Holds a service vehicle's live position, times, components and alerts, read by Gson and
 * changeable through setters. The primitive times and lastUpdate read as 0 when the JSON leaves
 * them out, and the start and end times count whole seconds. Nothing here validates or converts
 * the values.
 */
package elrilin.tripkit.routing;

import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.RealtimeAlert;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The real-time state of a service's vehicle: where it is, its updated times, its cars and the
 * alerts on its service.
 */
public class RealtimeVehicle {
    @SerializedName("id") private String id;
    @SerializedName("label") private String label;
    @SerializedName("location") private Location location;
    @SerializedName("lastUpdate") private long lastUpdateTime;
    /**
     * Nested lists kept as they arrive; no method here flattens or checks them.
     */
    @SerializedName("components") private List<List<VehicleComponent>> components;
    private String serviceTripId;
    private String operator;
    private String startStopCode;
    /**
     * These times are in seconds, not milliseconds, so multiply by 1000 before making a date.
     */
    @SerializedName("startTime") private long realtimeStartTimeInSecs;
    @SerializedName("endTime") private long realtimeEndTimeInSecs;
    private ArrayList<RealtimeAlert> alerts;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    /** True when the vehicle has a position other than 0,0. */
    public boolean hasValidLocation() {
        // A position at exactly 0,0 counts as unknown: lat 0 with lon 151 is valid, but lat 0 with
        // lon 0 is not, and a null location is never valid.
        return location != null && (location.getLat() != 0 || location.getLon() != 0);
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * Returns the stored list itself, not a copy, and it is null when absent.
     */
    public List<List<VehicleComponent>> getComponents() {
        return components;
    }

    public void setComponents(List<List<VehicleComponent>> components) {
        this.components = components;
    }

    public String getServiceTripId() {
        return serviceTripId;
    }

    public void setServiceTripId(String serviceTripId) {
        this.serviceTripId = serviceTripId;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getStartStopCode() {
        return startStopCode;
    }

    public void setStartStopCode(String startStopCode) {
        this.startStopCode = startStopCode;
    }

    /** The real-time start in seconds, or 0 when none is known. */
    public long getRealtimeStartTimeInSecs() {
        return realtimeStartTimeInSecs;
    }

    public void setRealtimeStartTimeInSecs(long realtimeStartTimeInSecs) {
        this.realtimeStartTimeInSecs = realtimeStartTimeInSecs;
    }

    /** The real-time end in seconds, or 0 when none is known. */
    public long getRealtimeEndTimeInSecs() {
        return realtimeEndTimeInSecs;
    }

    public void setRealtimeEndTimeInSecs(long realtimeEndTimeInSecs) {
        this.realtimeEndTimeInSecs = realtimeEndTimeInSecs;
    }

    public ArrayList<RealtimeAlert> getAlerts() {
        return alerts;
    }

    public void setAlerts(ArrayList<RealtimeAlert> alerts) {
        this.alerts = alerts;
    }
}
