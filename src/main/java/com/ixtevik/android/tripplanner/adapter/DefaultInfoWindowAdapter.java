/*
 * A base map InfoWindowAdapter whose methods both return null, so Google Maps shows its default
 * info window unless a subclass overrides one of them.
 */
package com.ixtevik.android.tripplanner.adapter;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public class DefaultInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }
}
