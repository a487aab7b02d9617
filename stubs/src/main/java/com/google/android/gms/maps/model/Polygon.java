/*
 * Stand-in for Google Maps' Polygon (the library's needs the Play services app): an area on the
 * stand-in GoogleMap, as its PolygonOptions give it.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polygon {
    private final PolygonOptions options;

    /** Made by the stand-in GoogleMap's addPolygon. */
    public Polygon(PolygonOptions options) {
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public int getFillColor() {
        return options.getFillColor();
    }

    public int getStrokeColor() {
        return options.getStrokeColor();
    }

    public float getStrokeWidth() {
        return options.getStrokeWidth();
    }
}
