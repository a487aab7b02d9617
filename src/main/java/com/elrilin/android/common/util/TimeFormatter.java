/*
 * Formats a time with Android's locale-aware short time format, optionally in a given zone.
 */
package com.elrilin.android.common.util;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;
import java.util.TimeZone;

/**
 * Time of day in the device's 12- or 24-hour style.
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    /**
     * The time of the given milliseconds in the named time zone, or in the device's when the
     * name is null.
     */
    public static String formatTime(Context context, long millis, String timeZone) {
        java.text.DateFormat format = DateFormat.getTimeFormat(context);
        if (timeZone != null) {
            // TimeZone.getTimeZone turns an unknown id into GMT instead of failing, so a
            // misspelled zone name shows GMT times.
            format.setTimeZone(TimeZone.getTimeZone(timeZone));
        }
        return format.format(new Date(millis));
    }
}
