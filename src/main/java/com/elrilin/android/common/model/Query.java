/*
 * Carries everything a trip search needs and passes it between screens as a Parcel. The locations,
 * time tag and region are nested Parcelables that are written and read in one fixed order. clone
 * builds a new query with fresh lists and with either shared or copied locations. getDepartAfter
 * and getArriveBy turn the time tag into milliseconds and return 0 for the side the tag is not.
 */
package com.elrilin.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A routing request: from where to where, when, in which region, with which modes and
 * preferences. A null origin or destination stands for the device's current location.
 */
public class Query implements Parcelable {
    public static final Creator<Query> CREATOR = new Creator<Query>() {
        @Override
        public Query createFromParcel(Parcel in) {
            return new Query(in);
        }

        @Override
        public Query[] newArray(int size) {
            return new Query[size];
        }
    };

    private Location fromLocation;
    private Location toLocation;
    private TimeTag timeTag;
    private Region region;
    private String unit;
    /**
     * Both lists start empty, but the parcel constructor replaces them with what
     * createStringArrayList returns, which is null when a null list was written.
     */
    private List<String> transportModeIds = new ArrayList<>();
    private List<String> excludedStopCodes = new ArrayList<>();
    private int transferTime;
    /**
     * The speeds start at 1 and the transfer time at 0; this class has no setters for them, so
     * only the parcel constructor changes them.
     */
    private int walkingSpeed = 1;
    private int cyclingSpeed = 1;

    public Query() {
    }

    /**
     * readParcelable finds each nested type's creator by the class name stored in the parcel, so a
     * ScheduledStop origin comes back as a ScheduledStop even though Location's class loader is
     * passed.
     */
    protected Query(Parcel in) {
        fromLocation = in.readParcelable(Location.class.getClassLoader());
        toLocation = in.readParcelable(Location.class.getClassLoader());
        timeTag = in.readParcelable(TimeTag.class.getClassLoader());
        region = in.readParcelable(Region.class.getClassLoader());
        unit = in.readString();
        transportModeIds = in.createStringArrayList();
        excludedStopCodes = in.createStringArrayList();
        transferTime = in.readInt();
        walkingSpeed = in.readInt();
        cyclingSpeed = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(fromLocation, flags);
        out.writeParcelable(toLocation, flags);
        out.writeParcelable(timeTag, flags);
        out.writeParcelable(region, flags);
        out.writeString(unit);
        out.writeStringList(transportModeIds);
        out.writeStringList(excludedStopCodes);
        out.writeInt(transferTime);
        out.writeInt(walkingSpeed);
        out.writeInt(cyclingSpeed);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Overrides Object.clone with a covariant return type but never calls super.clone, so Query
     * needs no Cloneable; the origin and destination stay shared.
     */
    public Query clone() {
        return clone(false);
    }

    /**
     * A copy with the same values; with copyLocations the origin and destination are copied too
     * instead of shared.
     */
    public Query clone(boolean copyLocations) {
        Query query = new Query();
        query.fromLocation = copyLocations ? copyOf(fromLocation) : fromLocation;
        query.toLocation = copyLocations ? copyOf(toLocation) : toLocation;
        // The time tag and region are shared, so calling setTimeInSecs on the copy's tag also
        // changes the original's.
        query.timeTag = timeTag;
        query.region = region;
        query.unit = unit;
        // The lists are fresh, so editing the copy's modes or excluded stops leaves the original
        // alone. excludedStopCodes can be null through its setter or a parcel, and then it stays
        // null.
        query.transportModeIds = new ArrayList<>(transportModeIds);
        query.excludedStopCodes = excludedStopCodes == null ? null : new ArrayList<>(excludedStopCodes);
        query.transferTime = transferTime;
        query.walkingSpeed = walkingSpeed;
        query.cyclingSpeed = cyclingSpeed;
        return query;
    }

    /**
     * Keeps the stop type: a ScheduledStop is copied through ScheduledStop(Location), which copies
     * only the Location fields, so the copy has no code, children or other stop details.
     */
    private static Location copyOf(Location location) {
        if (location == null) {
            return null;
        }
        return location instanceof ScheduledStop
                ? new ScheduledStop(location)
                : new Location(location);
    }

    public boolean originIsCurrentLocation() {
        return fromLocation == null;
    }

    public boolean destinationIsCurrentLocation() {
        return toLocation == null;
    }

    /**
     * The leave-after time in milliseconds, or 0 for an arrive-by query.
     */
    public long getDepartAfter() {
        // Example: a leave-after tag at 1,700,000,000 s gives 1,700,000,000,000 ms. A null tag or
        // an arrive-by tag gives 0.
        return timeTag != null && timeTag.getType() == TimeTag.TYPE_LEAVE_AFTER
                ? timeTag.getTimeInSecs() * 1000L : 0L;
    }

    /**
     * The arrive-by time in milliseconds, or 0 for a leave-after query.
     */
    public long getArriveBy() {
        // A tag from createForLeaveNow is a leave-after tag, so it gives 0 here.
        return timeTag != null && timeTag.getType() == TimeTag.TYPE_ARRIVE_BY
                ? timeTag.getTimeInSecs() * 1000L : 0L;
    }

    public Location getFromLocation() {
        return fromLocation;
    }

    public void setFromLocation(Location fromLocation) {
        this.fromLocation = fromLocation;
    }

    public Location getToLocation() {
        return toLocation;
    }

    public void setToLocation(Location toLocation) {
        this.toLocation = toLocation;
    }

    public TimeTag getTimeTag() {
        return timeTag;
    }

    public void setTimeTag(TimeTag timeTag) {
        this.timeTag = timeTag;
    }

    public Region getRegion() {
        return region;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Returns the list itself, so adding or removing ids on the result changes this query.
     */
    public List<String> getTransportModeIds() {
        return transportModeIds;
    }

    public List<String> getExcludedStopCodes() {
        return excludedStopCodes;
    }

    public void setExcludedStopCodes(List<String> excludedStopCodes) {
        this.excludedStopCodes = excludedStopCodes;
    }

    public int getTransferTime() {
        return transferTime;
    }

    public int getWalkingSpeed() {
        return walkingSpeed;
    }

    public int getCyclingSpeed() {
        return cyclingSpeed;
    }
}
