/*
 * Edges of a latitude and longitude box, from which the aggregator builds a Bounds.
 */
package com.elrilin.geo.api;

public interface BoundsInfo {
    double getMinLat();

    double getMaxLat();

    double getMinLng();

    double getMaxLng();
}
