/*
 * Defines a favorite place as a location and/or a scheduled stop with an integer order, and lets
 * it be sorted and passed between Android components through a Parcel. writeToParcel writes id,
 * order, location, stop and type in that sequence, and CREATOR reads them back in the same
 * sequence into an ImmutableFavorite built through its builder. The base generateId returns a new
 * random UUID on each call and the base getType returns 0, so stored values come from a subclass
 * that overrides them.
 */
package com.ixtevik.android.tripplanner.favorites.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.ScheduledStop;

import java.util.UUID;

@JsonAdapter(GsonAdaptersFavorite.class)
public abstract class Favorite implements Parcelable, Comparable<Favorite> {

    public static final Creator<Favorite> CREATOR = new Creator<Favorite>() {
        @Override
        public Favorite createFromParcel(Parcel source) {
            // The reads must follow the order writeToParcel writes (string id, int order,
            // location, stop, int type); reading one field out of place would shift every later
            // field.
            return ImmutableFavorite.builder()
                    .setId(source.readString())
                    .setOrder(source.readInt())
                    .setLocation(source.<Location>readParcelable(Location.class.getClassLoader()))
                    .setStop(source.<ScheduledStop>readParcelable(ScheduledStop.class.getClassLoader()))
                    .setType(source.readInt())
                    .build();
        }

        @Override
        public Favorite[] newArray(int size) {
            return new Favorite[size];
        }
    };

    public abstract Location getLocation();

    public abstract ScheduledStop getStop();

    public abstract int getOrder();

    @Override
    public int compareTo(Favorite another) {
        return compareByOrder(another);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(generateId());
        dest.writeInt(getOrder());
        dest.writeParcelable(getLocation(), 0);
        dest.writeParcelable(getStop(), 0);
        dest.writeInt(getType());
    }

    public Location resolveLocation() {
        Location stop = getStop();
        // ScheduledStop is assignable to Location here, so a favorite with a stop resolves to that
        // stop and falls back to the plain location only when the stop is null.
        return stop == null ? getLocation() : stop;
    }

    public String generateId() {
        return UUID.randomUUID().toString();
    }

    public int getType() {
        return 0;
    }

    public int compareByOrder(Favorite another) {
        // Compares the two orders directly rather than subtracting them, so orders near the int
        // limits cannot overflow; e.g. 2 vs 5 gives -1, 5 vs 5 gives 0, and 7 vs 5 gives 1.
        int currentOrder = getOrder();
        int anotherOrder = another.getOrder();
        if (currentOrder < anotherOrder) {
            return -1;
        }

        return currentOrder == anotherOrder ? 0 : 1;
    }
}
