/*
 * Formats the times, duration and carbon cost of the Trip set through setTrip for display, using
 * the trip's own time zone. setTrip has to be called before any getter that reads the trip.
 */
package com.elrilin.android.tripgo.deeplink;

import android.content.Context;

import com.elrilin.android.common.util.JulianDay;
import com.elrilin.android.common.util.TimeFormatter;

import java.util.concurrent.TimeUnit;

import elrilin.tripkit.routing.Trip;
import elrilin.tripkit.routing.TripUtils;

public class TripDetailsFormatter {
    private Trip trip;
    private final Context context;

    public TripDetailsFormatter(Context context) {
        this.context = context;
    }

    private int selectedPosition;

    public Trip getTrip() {
        return trip;
    }

    public void setTrip(Trip trip) {
        this.trip = trip;
    }

    public String getFormattedStartTime() {
        long startTimeInMillis = TimeUnit.SECONDS.toMillis(trip.getStartTimeInSecs());

        return TimeFormatter.formatTime(context, startTimeInMillis, TripUtils.getTimeZone(trip));
    }

    public String getFormattedEndTime() {
        long endTimeInMillis = TimeUnit.SECONDS.toMillis(trip.getEndTimeInSecs());

        return TimeFormatter.formatTime(context, endTimeInMillis, TripUtils.getTimeZone(trip));
    }

    public String getDuration() {
        // calculate the travel time
        int tripDurationSec = (int)(trip.getEndTimeInSecs() - trip.getStartTimeInSecs());
        return JulianDay.formatDuration(tripDurationSec);
    }

    public String getCarbonLabel() {
        float carbon = trip.getCarbonCost();
        // Zero or negative cost gives null instead of a label; a cost of 2.5 gives "2.5kg".
        if (carbon > 0) {
            return String.valueOf(carbon) + "kg";
        }

        return null;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
