/*
 * Text helpers that delegate to Location and Segment and add null and empty checks.
 */
package com.elrilin.android.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.elrilin.android.common.model.Location;

import elrilin.tripkit.routing.Segment;

/**
 * Texts that describe trips and their places, for notifications and map markers.
 */
public final class TripTextUtils {
    private TripTextUtils() {
    }

    /**
     * The place's name, else its address, else its coordinates; null for no place.
     */
    public static String getLocationName(Location location) {
        // The fallback chain lives in Location.getNameOrApproximateAddress; this method adds only
        // the null check.
        return location == null ? null : location.getNameOrApproximateAddress();
    }

    /**
     * What to do on the segment ("Take 370 to Coogee"), else its notes.
     */
    public static String getSegmentText(Context context, Segment segment) {
        String title = segment.getTitle();
        // An empty title falls through to the subtitle, not just a null one. Segment builds the
        // subtitle from the app's resources.
        return !TextUtils.isEmpty(title) ? title : segment.getSubtitle(context.getResources());
    }
}
