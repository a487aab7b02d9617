/*
 * Picks a label for a place from its name or address.
 */
package com.elrilin.android.common.util;

import android.text.TextUtils;

import com.elrilin.android.common.model.Location;

/**
 * Short texts that name a place.
 */
public final class LocationFormatter {
    private LocationFormatter() {
    }

    /** The place's name, else its address; null for a null place or one with neither. */
    public static String getDescriptor(Location location) {
        if (location == null) {
            return null;
        }
        // An empty name falls through to the address. That address is returned as stored, so an
        // empty address comes back empty rather than null.
        return !TextUtils.isEmpty(location.getName()) ? location.getName() : location.getAddress();
    }
}
