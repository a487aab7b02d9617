/*
 * Builds the fill-in intents that the favourites widget attaches to each row, and turns a tapped
 * row's merged intent into the activity intent to launch. The intentType extra links the two
 * halves: 0 marks a directions request and 1 a location view.
 */
package com.ixtevik.android.tripplanner.widget;

import android.content.Context;
import android.content.Intent;

import com.ixtevik.android.tripplanner.activity.ViewLocationActivity;
import com.ixtevik.android.tripplanner.activity.ViewTimetableActivity;
import com.ixtevik.android.tripplanner.analytics.ViewTripsIntents;
import com.elrilin.android.common.model.Location;
import com.elrilin.android.common.model.Query;
import com.elrilin.android.common.model.ScheduledStop;
import com.elrilin.android.common.model.TimeTag;

import elrilin.tripgo.analytics.TripRequest;

public final class FavoriteIntents {
    /**
     * Only the destination and a leave-now time are set on the query; the origin is left empty.
     */
    public static Intent createDirectionsIntent(Location location) {
        Query query = new Query();
        query.setToLocation(location);
        query.setTimeTag(TimeTag.createForLeaveNow());
        return new Intent()
                .putExtra("fromWidget", true)
                .putExtra("query", query)
                .putExtra("intentType", 0);
    }

    public static Intent createMapIntent(Location location) {
        return new Intent()
                .putExtra("location", location)
                .putExtra("intentType", 1);
    }

    public static Intent createTapIntent(Context context, Intent intent) {
        // A missing intentType defaults to 1, so an intent without the extra is treated as a
        // location tap. A stop opens its timetable, and any other location opens its detail
        // screen.
        int intentType = intent.getIntExtra("intentType", 1);
        if (intentType == 1) {
            Location location = intent.getParcelableExtra("location");
            Intent target;
            if (location instanceof ScheduledStop) {
                ScheduledStop stop = (ScheduledStop) location;
                target = ViewTimetableActivity.createStopIntent(context, stop);
            } else {
                target = new Intent(context, ViewLocationActivity.class)
                        .putExtra("location", location);
            }
            return target;
        } else {
            // Any type other than 1 is read as a directions request. The request is rebuilt from a
            // clone of the query stored in the fill-in intent.
            Query query = intent.getParcelableExtra("query");
            query = query.clone(true);
            return ViewTripsIntents.toIntent(new TripRequest.WidgetTripRequest(query), context);
        }
    }
}
