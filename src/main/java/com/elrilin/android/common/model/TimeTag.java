/*
 * Stores a search time as a type constant, a time in seconds and a dynamic flag. Only the three
 * static factories construct it, and the Parcel creator rebuilds it through the private
 * constructor. The type is fixed once built, while the time and the dynamic flag can be changed
 * later.
 */
package com.elrilin.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.TimeUnit;

/**
 * When a trip is wanted: leave after (type 0) or arrive by (type 1) a time in seconds. A dynamic
 * tag means "leave now" and follows the clock.
 */
public class TimeTag implements Parcelable {
    public static final int TYPE_LEAVE_AFTER = 0;
    public static final int TYPE_ARRIVE_BY = 1;

    public static final Creator<TimeTag> CREATOR = new Creator<TimeTag>() {
        @Override
        public TimeTag createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads happen in the write order:
            // type, time, then the flag as 1 or 0.
            return new TimeTag(in.readInt(), in.readLong(), in.readInt() == 1);
        }

        @Override
        public TimeTag[] newArray(int size) {
            return new TimeTag[size];
        }
    };

    /**
     * Final, so a tag never switches between leave-after and arrive-by; that takes a new tag.
     */
    private final int type;
    private long timeInSecs;
    private boolean isDynamic;

    private TimeTag(int type, long timeInSecs, boolean isDynamic) {
        this.type = type;
        this.timeInSecs = timeInSecs;
        this.isDynamic = isDynamic;
    }

    public static TimeTag createForLeaveNow() {
        // Drops the sub-second part, so 1,700,000,000,999 ms becomes 1,700,000,000 s.
        return new TimeTag(TYPE_LEAVE_AFTER, TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()), true);
    }

    public static TimeTag createForLeaveAfter(long timeInSecs) {
        return new TimeTag(TYPE_LEAVE_AFTER, timeInSecs, false);
    }

    public static TimeTag createForArriveBy(long timeInSecs) {
        return new TimeTag(TYPE_ARRIVE_BY, timeInSecs, false);
    }

    public int getType() {
        return type;
    }

    public long getTimeInSecs() {
        return timeInSecs;
    }

    public void setTimeInSecs(long timeInSecs) {
        this.timeInSecs = timeInSecs;
    }

    public boolean isDynamic() {
        return isDynamic;
    }

    public void setIsDynamic(boolean isDynamic) {
        this.isDynamic = isDynamic;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        out.writeLong(timeInSecs);
        out.writeInt(isDynamic ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
