package com.elrilin.geo;

public class Coordinate {

    /**
     * A shared mutable instance; changing its public fields affects every user.
     */
    public static Coordinate ORIGIN = new Coordinate(0.0, 0.0);
    public double latitude;
    public double longitude;

    public Coordinate() {
    }

    public Coordinate(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double distanceMetersTo(Coordinate pt) {
        // half a degree in radians, so the latitude sum gives the mean latitude
        final double HALF_RADLAT = 0.008726638888888888;
        // length of one degree on the earth's surface
        final double METERS_PER_DEGREE = 111194.83272222221;

        double dLat = Math.abs(latitude - pt.latitude);
        double dLng = Math.abs(longitude - pt.longitude);
        // Takes the shorter way around the antimeridian: 179 and -179 are 2 degrees apart.
        if (dLng > 180) dLng = 360 - dLng;

        // Scales by the cosine of the mean latitude; at 60° one degree of longitude is about
        // 55,600 m.
        dLng = dLng * Math.cos((latitude + pt.latitude) * HALF_RADLAT);

        return Math.sqrt(dLng * dLng + dLat * dLat) * METERS_PER_DEGREE;
    }
}
