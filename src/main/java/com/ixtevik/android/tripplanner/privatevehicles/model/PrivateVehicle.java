/*
 * Holds one vehicle's type, label, location and database row id, can be passed through an Android
 * Parcel, and compares by all four fields.
 */
package com.ixtevik.android.tripplanner.privatevehicles.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elrilin.android.common.model.Location;

/**
 * Class representing a private vehicle.
 */
@Deprecated
public final class PrivateVehicle implements Parcelable {

    /**
     * Stays 0 until the vehicle is inserted; the repository's save uses this to choose between
     * insert and update.
     */
    protected long rowId;

    private String type;
    private String label;
    private Location location;
    
    public PrivateVehicle() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them: label, type, location, row id.
     * Changing one order without the other mixes up the fields.
     */
    protected PrivateVehicle(Parcel in) {
        label = in.readString();
        type = in.readString();
        location = in.readParcelable(Location.class.getClassLoader());
        rowId = in.readLong();
    }

    public long getRowId() {
        return rowId;
    }

    public void setRowId(long rowId) {
        this.rowId = rowId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(type);
        dest.writeParcelable(location, flags);
        dest.writeLong(rowId);
    }

    public static final Creator<PrivateVehicle> CREATOR = new Creator<PrivateVehicle>() {
        @Override public PrivateVehicle createFromParcel(Parcel in) {
            return new PrivateVehicle(in);
        }

        @Override public PrivateVehicle[] newArray(int size) {
            return new PrivateVehicle[size];
        }
    };

    /**
     * Two vehicles are equal when row id, label, type and location all match. The list view
     * model's remove depends on this.
     */
    @Override public boolean equals(Object o) {
        if (this == o) return true;
        return (o instanceof PrivateVehicle) && hasSameFields((PrivateVehicle) o);

    }

    private boolean hasSameFields(PrivateVehicle vehicle) {
        return rowId == vehicle.rowId
                && objectsEqual(label, vehicle.label)
                && objectsEqual(type, vehicle.type)
                && objectsEqual(location, vehicle.location);
    }

    /**
     * Two nulls are equal and a null never equals a non-null; otherwise a's equals decides.
     */
    private static boolean objectsEqual(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }
}
