/*
 * Stand-in for the Places compat library (not served here): its clients answer from place data
 * held in memory, which a test or the local server gives through setPlaceData.
 */
package com.google.android.libraries.places.compat;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Places {
    private static volatile List<Place> placeData = Collections.emptyList();

    private Places() {
    }

    /** Replaces the places that clients search and look up. */
    public static void setPlaceData(List<Place> places) {
        placeData = Collections.unmodifiableList(new ArrayList<>(places));
    }

    /**
     * The context and options are ignored here, unlike in the library.
     */
    public static GeoDataClient getGeoDataClient(Context context, PlacesOptions options) {
        return new GeoDataClient(placeData);
    }
}
