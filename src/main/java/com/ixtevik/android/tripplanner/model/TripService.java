/*
 * A Parcelable record of one departure that also serves as a service list item and as a
 * wheelchair-accessibility source. Its fields are filled through setters. updateRealtime overlays
 * a vehicle's real-time values, and updateStartTime fixes the scheduled time the first time a
 * start time is set. writeToParcel and the private Parcel constructor must handle the same fields
 * in the same order. The public stop field is not written to the Parcel, so a copy rebuilt from
 * one has a null stop.
 */
package com.ixtevik.android.tripplanner.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrilin.android.common.model.RealTimeStatus;
import com.elrilin.android.common.model.RealtimeAlert;
import com.elrilin.android.common.model.ScheduledStop;
import com.elrilin.android.common.model.WheelchairAccessible;
import com.elrilin.android.common.services.ServiceListItem;

import java.util.ArrayList;
import java.util.List;

import elrilin.tripkit.routing.ModeInfo;
import elrilin.tripkit.routing.RealtimeVehicle;
import elrilin.tripkit.routing.ServiceColor;

/**
 * One departure of a service from a stop, as the departures endpoint gives it and the timetable
 * table stores it. Times are in seconds since the epoch; -1 marks an unknown real-time time, id or
 * sync count.
 */
public class TripService implements Parcelable, ServiceListItem, WheelchairAccessible {
    private long id = -1;
    private String serviceTripId;
    private String stopCode;
    private String endStopCode;
    private long startTimeInSecs;
    private long endTimeInSecs;
    /**
     * The real-time times stay -1 until updateRealtime gets a non-zero value, so compare against
     * -1, not 0, to tell whether one was given.
     */
    private long realtimeStartTimeInSecs = -1;
    private long realtimeEndTimeInSecs = -1;
    /**
     * 0 means not yet set; updateStartTime relies on this to fill it from the first start time.
     */
    private long scheduledTimeInSecs;
    private String operator;
    private String serviceNumber;
    private String serviceName;
    private String direction;
    private String searchString;
    /**
     * Above 0 only for frequency-based services.
     */
    private int frequency;
    /**
     * Also read and written as the key through getKey and setKey, which share this field.
     */
    private String pairIdentifier;
    private RealTimeStatus realTimeStatus;
    private ModeInfo modeInfo;
    private ServiceColor serviceColor;
    /**
     * alertIds holds only ids; alerts holds the full alerts, set directly or taken from a vehicle.
     */
    private List<Long> alertIds;
    private ArrayList<RealtimeAlert> alerts;
    /**
     * Boxed, so null can mean unknown, apart from true or false; it is written with writeValue to
     * keep that null.
     */
    private Boolean wheelchairAccessible;
    private String routeDisplayName;
    private String realtimeAlternativeText;
    private boolean favourite;
    /**
     * The counts change only through their setters; 0 is a real count, distinct from the -1 start.
     */
    private int attemptCount = -1;
    private int errorCount = -1;
    /**
     * name, address and capacity have setters but no getters and are not written to the Parcel.
     */
    private String name;
    private String address;
    private int capacity;
    /** The stop (or child stop) of the timetable that this departure leaves from, once found. */
    public ScheduledStop stop;

    /**
     * Builds an empty departure with the defaults above, to be filled through the setters.
     */
    public TripService() {
    }

    /**
     * Sets the departure time; the first one set stays as the timetabled time that real-time
     * changes are measured against.
     */
    public void updateStartTime(long startTimeInSecs) {
        // Setting 1000 and then 1300 leaves startTimeInSecs at 1300 and scheduledTimeInSecs at
        // 1000, so the difference is 300 seconds. setScheduledTimeInSecs bypasses this rule and
        // sets the value directly.
        this.startTimeInSecs = startTimeInSecs;
        if (scheduledTimeInSecs == 0) {
            scheduledTimeInSecs = startTimeInSecs;
        }
    }

    /** A service that runs every few minutes rather than at set times. */
    public boolean isFrequencyBased() {
        // A frequency of 0 or less means the service runs at set times.
        return frequency > 0;
    }

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    @Override public String getServiceTripId() { return serviceTripId; }
    public void setServiceTripId(String serviceTripId) { this.serviceTripId = serviceTripId; }
    public String getStopCode() { return stopCode; }
    public void setStopCode(String stopCode) { this.stopCode = stopCode; }
    /**
     * The start stop is the departure's own stop code; there is no separate field for it.
     */
    @Override public String getStartStopCode() { return stopCode; }
    @Override public String getEndStopCode() { return endStopCode; }
    public void setEndStopCode(String endStopCode) { this.endStopCode = endStopCode; }
    @Override public long getStartTimeInSecs() { return startTimeInSecs; }
    public void setStartTimeInSecs(long startTimeInSecs) { this.startTimeInSecs = startTimeInSecs; }
    public long getEndTimeInSecs() { return endTimeInSecs; }
    public void setEndTimeInSecs(long endTimeInSecs) { this.endTimeInSecs = endTimeInSecs; }
    public long getRealtimeStartTimeInSecs() { return realtimeStartTimeInSecs; }
    public void setRealtimeStartTimeInSecs(long secs) { this.realtimeStartTimeInSecs = secs; }
    public long getRealtimeEndTimeInSecs() { return realtimeEndTimeInSecs; }
    public void setRealtimeEndTimeInSecs(long secs) { this.realtimeEndTimeInSecs = secs; }
    public long getScheduledTimeInSecs() { return scheduledTimeInSecs; }
    public void setScheduledTimeInSecs(long secs) { this.scheduledTimeInSecs = secs; }
    @Override public String getOperator() { return operator; }
    public void setOperator(String operator) { this.operator = operator; }
    public String getServiceNumber() { return serviceNumber; }
    public void setServiceNumber(String serviceNumber) { this.serviceNumber = serviceNumber; }
    public String getServiceName() { return serviceName; }
    public void setServiceName(String serviceName) { this.serviceName = serviceName; }
    public String getDirection() { return direction; }
    public void setDirection(String direction) { this.direction = direction; }
    public String getSearchString() { return searchString; }
    public void setSearchString(String searchString) { this.searchString = searchString; }
    public int getFrequency() { return frequency; }
    public void setFrequency(int frequency) { this.frequency = frequency; }
    public String getPairIdentifier() { return pairIdentifier; }
    public void setPairIdentifier(String pairIdentifier) { this.pairIdentifier = pairIdentifier; }
    /**
     * Another name for the pair identifier: setKey overwrites the value that getPairIdentifier
     * returns.
     */
    public String getKey() { return pairIdentifier; }
    public void setKey(String key) { this.pairIdentifier = key; }
    public RealTimeStatus getRealTimeStatus() { return realTimeStatus; }
    public void setRealTimeStatus(RealTimeStatus realTimeStatus) { this.realTimeStatus = realTimeStatus; }
    public ModeInfo getModeInfo() { return modeInfo; }
    public void setModeInfo(ModeInfo modeInfo) { this.modeInfo = modeInfo; }
    public ServiceColor getServiceColor() { return serviceColor; }
    public void setServiceColor(ServiceColor serviceColor) { this.serviceColor = serviceColor; }
    public List<Long> getAlertIds() { return alertIds; }
    public void setAlertIds(List<Long> alertIds) { this.alertIds = alertIds; }
    public ArrayList<RealtimeAlert> getAlerts() { return alerts; }
    public void setAlerts(ArrayList<RealtimeAlert> alerts) { this.alerts = alerts; }
    @Override public Boolean getWheelchairAccessible() { return wheelchairAccessible; }
    public void setWheelchairAccessible(Boolean wheelchairAccessible) { this.wheelchairAccessible = wheelchairAccessible; }
    public String getRouteDisplayName() { return routeDisplayName; }
    public void setRouteDisplayName(String routeDisplayName) { this.routeDisplayName = routeDisplayName; }
    public String getRealtimeAlternativeText() { return realtimeAlternativeText; }
    public void setRealtimeAlternativeText(String text) { this.realtimeAlternativeText = text; }
    public boolean isFavourite() { return favourite; }
    public void setFavourite(boolean favourite) { this.favourite = favourite; }
    public int getAttemptCount() { return attemptCount; }
    public void setAttemptCount(int attemptCount) { this.attemptCount = attemptCount; }
    public int getErrorCount() { return errorCount; }
    public void setErrorCount(int errorCount) { this.errorCount = errorCount; }
    /** A departure row's code, its service trip id (the reminders read their rows back so). */
    public void setCode(String code) { this.serviceTripId = code; }
    public void setName(String name) { this.name = name; }
    public void setAddress(String address) { this.address = address; }
    public void setCapacity(int capacity) { this.capacity = capacity; }
    /**
     * False for both a null and an empty alert list.
     */
    public boolean hasAlerts() {
        return alerts != null && !alerts.isEmpty();
    }

    /** Takes a vehicle's real-time times (0 when it has none) and its alerts. */
    public void updateRealtime(RealtimeVehicle vehicle) {
        // A 0 from the vehicle keeps the existing time and status. Only a start time marks the
        // departure as real time; an end time alone does not.
        if (vehicle.getRealtimeStartTimeInSecs() != 0) {
            realtimeStartTimeInSecs = vehicle.getRealtimeStartTimeInSecs();
            realTimeStatus = RealTimeStatus.IS_REAL_TIME;
        }
        if (vehicle.getRealtimeEndTimeInSecs() != 0) {
            realtimeEndTimeInSecs = vehicle.getRealtimeEndTimeInSecs();
        }
        // A null or empty vehicle alert list keeps the current alerts, so updateRealtime never
        // clears them.
        if (vehicle.getAlerts() != null && !vehicle.getAlerts().isEmpty()) {
            alerts = vehicle.getAlerts();
        }
    }

    @Override
    public int describeContents() {
        // Nothing special such as a file descriptor is written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The field order here must match the Parcel constructor exactly; a new field goes at the
        // same position in both.
        out.writeLong(id);
        out.writeString(serviceTripId);
        out.writeString(stopCode);
        out.writeString(endStopCode);
        out.writeLong(startTimeInSecs);
        out.writeLong(endTimeInSecs);
        out.writeLong(realtimeStartTimeInSecs);
        out.writeLong(realtimeEndTimeInSecs);
        out.writeLong(scheduledTimeInSecs);
        out.writeString(operator);
        out.writeString(serviceNumber);
        out.writeString(serviceName);
        out.writeString(direction);
        out.writeString(searchString);
        out.writeInt(frequency);
        out.writeString(pairIdentifier);
        // The status is written as its enum name, with null written as a null string, so the
        // reader can restore null.
        out.writeString(realTimeStatus == null ? null : realTimeStatus.name());
        out.writeParcelable(modeInfo, flags);
        out.writeParcelable(serviceColor, flags);
        // writeList pairs with readArrayList for the ids; writeTypedList pairs with
        // createTypedArrayList and the alert CREATOR.
        out.writeList(alertIds);
        out.writeTypedList(alerts);
        out.writeValue(wheelchairAccessible);
        out.writeString(routeDisplayName);
        out.writeString(realtimeAlternativeText);
        // The boolean is written as 1 or 0, and the reader treats only 1 as true.
        out.writeInt(favourite ? 1 : 0);
        out.writeInt(attemptCount);
        out.writeInt(errorCount);
    }

    /**
     * Reads in exactly the write order; any mismatch shifts every later field.
     */
    private TripService(Parcel in) {
        id = in.readLong();
        serviceTripId = in.readString();
        stopCode = in.readString();
        endStopCode = in.readString();
        startTimeInSecs = in.readLong();
        endTimeInSecs = in.readLong();
        realtimeStartTimeInSecs = in.readLong();
        realtimeEndTimeInSecs = in.readLong();
        scheduledTimeInSecs = in.readLong();
        operator = in.readString();
        serviceNumber = in.readString();
        serviceName = in.readString();
        direction = in.readString();
        searchString = in.readString();
        frequency = in.readInt();
        pairIdentifier = in.readString();
        String status = in.readString();
        // valueOf throws if the written name matches no RealTimeStatus constant.
        realTimeStatus = status == null ? null : RealTimeStatus.valueOf(status);
        modeInfo = in.readParcelable(ModeInfo.class.getClassLoader());
        serviceColor = in.readParcelable(ServiceColor.class.getClassLoader());
        alertIds = in.readArrayList(Long.class.getClassLoader());
        alerts = in.createTypedArrayList(RealtimeAlert.CREATOR);
        // The cast is needed because readValue returns Object; a null written above reads back as
        // null.
        wheelchairAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        routeDisplayName = in.readString();
        realtimeAlternativeText = in.readString();
        favourite = in.readInt() == 1;
        attemptCount = in.readInt();
        errorCount = in.readInt();
    }

    /**
     * Android rebuilds a TripService from a Parcel through this CREATOR, which Parcelable
     * requires.
     */
    public static final Creator<TripService> CREATOR = new Creator<TripService>() {
        @Override
        public TripService createFromParcel(Parcel in) {
            return new TripService(in);
        }

        @Override
        public TripService[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects.
            return new TripService[size];
        }
    };
}
