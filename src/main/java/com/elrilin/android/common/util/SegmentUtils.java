/*
 * Chooses a map position from two candidates with Location.isValidLocation, preferring the first.
 */
package com.elrilin.android.common.util;

import com.elrilin.android.common.model.Location;

/**
 * Helpers for placing segments on the map.
 */
public final class SegmentUtils {
    private SegmentUtils() {
    }

    /**
     * The first of the two places that has coordinates; null when neither has.
     */
    public static Location pickLocation(Location location, Location fallback) {
        if (Location.isValidLocation(location)) {
            return location;
        }
        // When neither candidate passes, the result is null even if the fallback itself is not
        // null.
        return Location.isValidLocation(fallback) ? fallback : null;
    }
}
