package com.elrilin.android.common.util;

import com.elrilin.android.common.model.Location;

/**
 * Short descriptions of locations for texts such as "Leave <descriptor>".
 */
public final class LocationFormatter {
    private LocationFormatter() {
    }

    /**
     * The name, else the address; null for a null location or one with neither.
     */
    public static String getDescriptor(Location location) {
        return location == null ? null : location.getDisplayName();
    }
}
