/*
 * Implements the geocoding interface with android.location.Geocoder. geocode calls
 * getFromLocationName, limited to a box one degree either side of the nearby point when both
 * coordinates are set. Each Address becomes a Location with its coordinates, feature name and
 * first address line.
 */
package com.elrilin.android.tripkit;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.elrilin.android.common.model.Location;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Geocodes a search term with the device's own geocoder, within a degree of the position last set
 * (anywhere until one is set).
 */
public class AndroidGeocoder implements elrilin.tripkit.geocoding.Geocoder {
    private static final int MAX_RESULTS = 10;

    private final Context context;
    /**
     * Boxed so that null can mean "not set". The box is used only after both setters have run.
     */
    private Double nearbyLat;
    private Double nearbyLon;

    public AndroidGeocoder(Context context) {
        this.context = context;
    }

    @Override
    public List<Location> geocode(String term) throws IOException {
        // A new Geocoder is made per call in the default locale. Its lookup can block on the
        // network, so geocode must run off the main thread.
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses = nearbyLat == null || nearbyLon == null
                ? geocoder.getFromLocationName(term, MAX_RESULTS)
                : geocoder.getFromLocationName(term, MAX_RESULTS, nearbyLat - 1, nearbyLon - 1, nearbyLat + 1, nearbyLon + 1);
        if (addresses == null || addresses.isEmpty()) {
            // No match gives null, not an empty list, so callers must check for null.
            return null;
        }
        List<Location> locations = new ArrayList<>();
        for (Address address : addresses) {
            Location location = new Location(address.getLatitude(), address.getLongitude());
            location.setName(address.getFeatureName());
            location.setAddress(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null);
            locations.add(location);
        }
        return locations;
    }

    @Override
    public void setNearbyLat(double lat) {
        nearbyLat = lat;
    }

    @Override
    public void setNearbyLon(double lon) {
        nearbyLon = lon;
    }
}
