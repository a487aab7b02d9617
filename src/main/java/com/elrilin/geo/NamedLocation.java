/*
 * Holds a name and a latitude and longitude fixed at construction and returns them through the
 * Locatable getters, so the aggregator can rank and deduplicate it like any other result.
 */
package com.elrilin.geo;

import com.elrilin.geo.api.Locatable;

/**
 * A point with a name; the base of the geocoding result kinds.
 */
public class NamedLocation implements Locatable {
    private final String name;
    private final double lat;
    private final double lng;

    public NamedLocation(String name, double lat, double lng) {
        this.name = name;
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public double getLat() {
        return lat;
    }

    @Override
    public double getLng() {
        return lng;
    }
}
