/*
 * Stand-in for Google Maps' CameraUpdate (the library's needs the Play services app): a change of
 * the camera, worked out against the map it is applied to.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Change {
        CameraPosition apply(GoogleMap map, CameraPosition current);
    }

    private final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }

    CameraPosition apply(GoogleMap map, CameraPosition current) {
        return change.apply(map, current);
    }
}
