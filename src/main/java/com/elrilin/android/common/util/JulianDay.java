/*
 * Static time helpers. now reads the system clock. fromMillis adds the default zone's offset at
 * that instant and counts whole local days from the epoch. formatDuration writes a count of
 * seconds as days, hours or minutes.
 */
package com.elrilin.android.common.util;

import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Clock time, Julian day numbers (whole days since noon of 1 Jan 4713 BC, counted in the
 * device's time zone) and short duration texts.
 */
public final class JulianDay {
    /**
     * The Julian day of 1 January 1970, the epoch of the milliseconds given.
     */
    private static final int EPOCH_JULIAN_DAY = 2440588;

    private JulianDay() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * The Julian day in the device's time zone of the given time in milliseconds.
     */
    public static int fromMillis(long millis) {
        long localMillis = millis + TimeZone.getDefault().getOffset(millis);
        // floorDiv keeps times before 1970 on the right day. Local midnight on 1 Jan 1970 gives 0
        // + 2440588, and one millisecond earlier gives 2440587.
        return (int) Math.floorDiv(localMillis, TimeUnit.DAYS.toMillis(1)) + EPOCH_JULIAN_DAY;
    }

    /**
     * A duration in seconds as "45min", "2h", "1h 5min" or "2d 3h", rounded to the minute.
     */
    public static String formatDuration(int seconds) {
        // The sign is dropped, so -90 and 90 seconds both give "2min" (1.5 rounds up). 89 seconds
        // gives 1.48, which rounds to 1 minute.
        long minutes = Math.round(Math.abs(seconds) / 60.0);
        long hours = minutes / 60;
        long days = hours / 24;
        if (days > 0) {
            // For example, 93784 seconds is 1563 minutes, which is 26 hours or 1 day with 2 hours
            // left, so the text is "1d 2h". Any leftover minutes are dropped once days appear.
            hours %= 24;
            return hours == 0
                    ? String.format(Locale.US, "%dd", days)
                    : String.format(Locale.US, "%dd %dh", days, hours);
        }
        if (hours > 0) {
            minutes %= 60;
            return minutes == 0
                    ? String.format(Locale.US, "%dh", hours)
                    : String.format(Locale.US, "%dh %dmin", hours, minutes);
        }
        return String.format(Locale.US, "%dmin", minutes);
    }
}
