/*
 * Extends a location with the stop's code, names, served lines, type, mode and accessibility, plus
 * child stops and the hash codes of its alerts. Parcelling writes the Location fields first
 * through super, then the stop fields in a fixed order, and reads them back in that same order.
 * The children are ScheduledStops themselves, so the parcel nests the same layout recursively.
 */
package com.elrilin.android.common.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import elrilin.tripkit.routing.ModeCompat;
import elrilin.tripkit.routing.ModeInfo;

/**
 * A public transport stop: a location with a stop code, the services that call at it and,
 * for a station, its platforms as children.
 */
public class ScheduledStop extends Location implements WheelchairAccessible {
    public static final Creator<ScheduledStop> CREATOR = new Creator<ScheduledStop>() {
        @Override
        public ScheduledStop createFromParcel(Parcel in) {
            return new ScheduledStop(in);
        }

        @Override
        public ScheduledStop[] newArray(int size) {
            return new ScheduledStop[size];
        }
    };

    private String code;
    private String shortName;
    private String services;
    @SerializedName("stopType")
    private StopType type;
    private ModeInfo modeInfo;
    private List<ScheduledStop> children;
    private List<Long> alertHashCodes;
    /**
     * Boxed so that null can stand for not known, apart from true and false. It goes through the
     * parcel with writeValue and readValue, which keep null.
     */
    private Boolean wheelchairAccessible;
    private String currentFilter;
    private long stopId;
    private boolean isParent;

    public ScheduledStop() {
    }

    /**
     * Copies only what Location's copy constructor copies; every stop field stays at its default.
     */
    public ScheduledStop(Location location) {
        super(location);
    }

    protected ScheduledStop(Parcel in) {
        super(in);
        code = in.readString();
        shortName = in.readString();
        services = in.readString();
        String typeName = in.readString();
        // The type goes through the parcel as its constant name, so valueOf finds it again;
        // valueOf would throw on a name that no constant has.
        type = typeName == null ? null : StopType.valueOf(typeName);
        modeInfo = in.readParcelable(ModeInfo.class.getClassLoader());
        // Uses this class's CREATOR for every child, so each child comes back as a ScheduledStop
        // whatever subclass it was written from.
        children = in.createTypedArrayList(CREATOR);
        // readArrayList rebuilds the boxed Longs that writeList tagged, and gives null when a null
        // list was written.
        alertHashCodes = in.readArrayList(Long.class.getClassLoader());
        wheelchairAccessible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        currentFilter = in.readString();
        stopId = in.readLong();
        isParent = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(code);
        out.writeString(shortName);
        out.writeString(services);
        out.writeString(type == null ? null : type.name());
        out.writeParcelable(modeInfo, flags);
        out.writeTypedList(children);
        out.writeList(alertHashCodes);
        out.writeValue(wheelchairAccessible);
        out.writeString(currentFilter);
        out.writeLong(stopId);
        out.writeInt(isParent ? 1 : 0);
    }

    /**
     * The mode whose icon shows a stop of the given type; public transport for none or an
     * unknown one.
     */
    public static ModeCompat convertStopTypeToVehicleMode(StopType type) {
        // Looks the icon up by the type's lower-case toString, so TRAIN becomes "train". A null
        // type, or a name that fromLocalIcon does not know, falls back to ModeCompat.getDefault().
        ModeCompat mode = type == null ? null : ModeCompat.fromLocalIcon(type.toString());
        return mode != null ? mode : ModeCompat.getDefault();
    }

    public boolean hasChildren() {
        // False both for a null list and for an empty one.
        return children != null && !children.isEmpty();
    }

    public List<ScheduledStop> getChildren() {
        return children;
    }

    public List<Long> getAlertHashCodes() {
        return alertHashCodes;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getServices() {
        return services;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public ModeInfo getModeInfo() {
        return modeInfo;
    }

    public void setModeInfo(ModeInfo modeInfo) {
        this.modeInfo = modeInfo;
    }

    public StopType getType() {
        return type;
    }

    public void setType(StopType type) {
        this.type = type;
    }

    @Override
    public Boolean getWheelchairAccessible() {
        return wheelchairAccessible;
    }

    public void setWheelchairAccessible(Boolean wheelchairAccessible) {
        this.wheelchairAccessible = wheelchairAccessible;
    }

    public String getCurrentFilter() {
        return currentFilter;
    }

    public void setCurrentFilter(String currentFilter) {
        this.currentFilter = currentFilter;
    }

    public long getStopId() {
        return stopId;
    }

    public void setStopId(long stopId) {
        this.stopId = stopId;
    }

    public void setIsParent(boolean isParent) {
        this.isParent = isParent;
    }
}
