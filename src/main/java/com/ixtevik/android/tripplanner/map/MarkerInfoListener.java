/*
 * Callbacks for a marker's info window. Both default to doing nothing, so implementers override
 * only what they need.
 */
package com.ixtevik.android.tripplanner.map;

import com.google.android.gms.maps.model.Marker;

/**
 * A marker's info window being tapped or closed; either may be left unhandled.
 */
public interface MarkerInfoListener {
    default void onInfoWindowClick(Marker marker) {
    }

    default void onInfoWindowClosed(Marker marker) {
    }
}
