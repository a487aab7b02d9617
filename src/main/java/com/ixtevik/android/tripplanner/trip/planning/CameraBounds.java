/*
 * Pairs a map CameraPosition with a LatLngBounds in public final fields that the constructor sets
 * once, so neither reference can be reassigned.
 */
package com.ixtevik.android.tripplanner.trip.planning;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public class CameraBounds {
    public final CameraPosition cameraPosition;
    public final LatLngBounds bounds;

    public CameraBounds(CameraPosition cameraPosition, LatLngBounds bounds) {
        this.cameraPosition = cameraPosition;
        this.bounds = bounds;
    }
}
