/*
 * Stand-in for Google Maps' Polyline (the library's needs the Play services app): a line on the
 * stand-in GoogleMap, as its PolylineOptions give it.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline {
    private final PolylineOptions options;

    /** Made by the stand-in GoogleMap's addPolyline. */
    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public int getColor() {
        return options.getColor();
    }

    public float getWidth() {
        return options.getWidth();
    }
}
