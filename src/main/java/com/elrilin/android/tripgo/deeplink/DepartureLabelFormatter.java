/*
 * Builds the departure or arrival label for a TimeTag, and works as an RxJava Func2 that takes the
 * tag and an optional time-zone ID.
 */
package com.elrilin.android.tripgo.deeplink;

import android.content.Context;

import com.ixtevik.android.tripplanner.R;
import com.elrilin.android.common.model.TimeTag;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import rx.functions.Func2;

public class DepartureLabelFormatter implements Func2<TimeTag, String, String> {
    private final TimeZone timeZone;
    private final Context context;
    /**
     * Reused by every call and reset at its start; callers keep only the String from toString().
     */
    private StringBuilder builder;

    public DepartureLabelFormatter(Context context, TimeZone timeZone) {
        this.context = context;
        this.timeZone = timeZone;
        builder = new StringBuilder(50);
    }

    @Override
    public String call(TimeTag timeTag, String tz) {
        return formatLabel(timeTag, tz);
    }

    public String formatLabel(TimeTag timeTag, String tz) {
        long timeInMillis = TimeUnit.SECONDS.toMillis(timeTag.getTimeInSecs());

        int timeMode = timeTag.getType();
        // Type 0 means leave; every other type reads as arrive.
        String description = timeMode == 0
                ? context.getString(R.string.leave)
                : context.getString(R.string.arrive);

        // A dynamic leave tag shows only the leave-now text, with no time.
        if (timeTag.isDynamic() && timeMode == 0) {
            builder.setLength(0);
            builder.append(context.getString(R.string.leave_now));
        } else {
            builder.setLength(0);
            builder.trimToSize();
            builder.append(description).append(" ");

            Date timetableDate = new Date(timeInMillis);
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, h:mm a",
                    Locale.US);
            // A given ID wins over the constructor's zone, and TimeZone.getTimeZone turns an
            // unknown ID into GMT. With Locale.US and UTC, a time of 0 seconds formats as Jan 01,
            // 12:00 AM.
            if (tz != null)
                dateFormat.setTimeZone(TimeZone.getTimeZone(tz));
            else
                dateFormat.setTimeZone(timeZone);
            String label = dateFormat.format(timetableDate);
            builder.append(label);
        }

        return builder.toString();
    }
}
