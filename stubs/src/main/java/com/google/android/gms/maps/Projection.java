/*
 * Stand-in for Google Maps' Projection (the library's calls into the Play services app): the
 * region that the stand-in map shows, from its camera and its view's size.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final GoogleMap map;

    Projection(GoogleMap map) {
        this.map = map;
    }

    public VisibleRegion getVisibleRegion() {
        LatLng nearLeft = map.fromScreen(0, map.height());
        LatLng nearRight = map.fromScreen(map.width(), map.height());
        LatLng farLeft = map.fromScreen(0, 0);
        LatLng farRight = map.fromScreen(map.width(), 0);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }
}
