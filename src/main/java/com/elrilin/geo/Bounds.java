/*
 * Latitude/longitude rectangle in degrees whose constructors sort each pair so min never exceeds
 * max, whatever order the values arrive in. It also derives a centre point and two radian-based
 * measures, the latitude span and a longitude scale. Each measure is computed on first request and
 * then kept, and GeoMatcher.proximityScore compares them against WORLD's.
 */
package com.elrilin.geo;

import com.elrilin.geo.api.BoundsInfo;

public class Bounds implements BoundsInfo {

    /**
     * Argument order does not matter: +85 and -85 become minLat -85 and maxLat 85.
     */
    public static final Bounds WORLD = new Bounds(+85.0, -85.0, -180.0, 180.0);
    public double minLat, maxLat, minLng, maxLng;
    /**
     * -1 means not computed yet; a real span is never negative because maxLat is at least minLat.
     */
    private double cachedLatSpan = -1.0 ;
    private double cachedLngScale = -1.0 ;


    public Bounds(double lat1, double lat2, double lng1, double lng2) {
        if (lat1 < lat2) {
          minLat = lat1;
          maxLat = lat2;
        } else {
          minLat = lat2;
          maxLat = lat1;
        }
        if (lng1 < lng2) {
          minLng = lng1;
          maxLng = lng2;
        } else {
          minLng = lng2;
          maxLng = lng1;
        }
    }

    /**
     * Applies the same ordering rule to another BoundsInfo's values.
     */
    public Bounds(BoundsInfo bi) {
        if (bi.getMinLat() < bi.getMaxLat()) {
            minLat = bi.getMinLat();
            maxLat = bi.getMaxLat();
        } else {
            minLat = bi.getMaxLat();
            maxLat = bi.getMinLat();
        }
        if (bi.getMinLng() < bi.getMaxLng()) {
            minLng = bi.getMinLng();
            maxLng = bi.getMaxLng();
        } else {
            minLng = bi.getMaxLng();
            maxLng = bi.getMinLng();
        }
    }

    public Coordinate getCenter() {
        return new Coordinate(
            minLat + (maxLat - minLat) / 2.0,
            minLng + (maxLng - minLng) / 2.0
        );
    }

    public double getLatSpanRadians() {
        // Example: WORLD spans 170 degrees, which gives 170 × π/180 ≈ 2.967 radians. Once cached,
        // the public fields are not read again.
        if (cachedLatSpan == -1.0) {
           cachedLatSpan = (maxLat - minLat) * Math.PI / 180.0 ;
        }
        return cachedLatSpan;
    }

    public double getLngScale() {
        if (cachedLngScale == -1.0) {
          // Cosine of the mean latitude times π/180, so the value always lies within 0..0.0175.
          cachedLngScale = Math.cos((minLat + maxLat) / 2.0 * Math.PI / 180.0) * Math.PI / 180.0 ;
        }
        return cachedLngScale ;
    }

    @Override
    public double getMinLat() {
        return minLat;
    }

    @Override
    public double getMaxLat() {
        return maxLat;
    }

    @Override
    public double getMinLng() {
        return minLng;
    }

    @Override
    public double getMaxLng() {
        return maxLng;
    }

}
