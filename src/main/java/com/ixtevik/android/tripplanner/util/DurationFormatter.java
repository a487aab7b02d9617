/*
 * Turns a signed count of minutes into a short label in minutes, hours or days, rounding to the
 * nearest whole unit and keeping the sign, with zero shown as "Now".
 */
package com.ixtevik.android.tripplanner.util;

public class DurationFormatter {
    public static String format(long minutes) {
        int multi = minutes < 0 ? -1 : 1;
        minutes = Math.abs(minutes);
        if (minutes == 0) {
            return "Now";
        }

        String unitSuffix;
        if (minutes < 60) {
            unitSuffix = "min";
        } else if (minutes >= 60 * 24) {
            unitSuffix = "day";
            // Example: 2000 minutes is about 1.39 days and rounds to "1 day". For -90, the
            // absolute 90 falls in the hour branch, 1.5 rounds to 2, and the result is "-2 h".
            minutes = Math.round((float) minutes / (60 * 24));
        } else {
            unitSuffix = "h";
            minutes = Math.round((float) minutes / 60f);
        }

        return String.format("%s %s", multi * minutes, unitSuffix);
    }
}
