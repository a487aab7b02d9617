/*
 * Stand-in for the Places compat library's Place (not served here): a named place with its
 * address and position.
 */
package com.google.android.libraries.places.compat;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;
    private final String attributions;

    public Place(String id, String name, String address, LatLng latLng, String attributions) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
        this.attributions = attributions;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getAttributions() {
        return attributions;
    }
}
