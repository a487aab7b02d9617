/*
 * Holds the two map endpoints and the colour of one straight piece of a route line, in public
 * final fields that only the constructor sets.
 */
package com.elrilin.android.tripkit;

import com.google.android.gms.maps.model.LatLng;

/**
 * A straight piece of a route line between two points, in one colour.
 */
public class LineSegment {
    public final LatLng start;
    public final LatLng end;
    public final int color;

    public LineSegment(LatLng start, LatLng end, int color) {
        this.start = start;
        this.end = end;
        this.color = color;
    }
}
