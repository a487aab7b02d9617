/*
 * Renders a fixed, non-interactive map preview with at most one marker. Both public methods wait
 * for the map through getMapAsync, then turn off the compass, location button, zoom controls,
 * gestures and toolbar, and clear anything drawn before. If a point is present they add one
 * default marker and jump the camera to it at zoom 16. showLocationOnMap treats a null location,
 * or one failing isNonZeroLocation, as no point and leaves an empty map.
 */
package com.ixtevik.android.tripplanner.binding;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.elrilin.android.common.model.Location;
import elrilin.tripgo.location.GeoPoint;

public final class MapViewBindings {

    public static void showLocationOnMap(
            final MapView mapView, final Location target) {
        // The callback runs once the map is ready, which may be after this method returns, so
        // target is read then.
        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                UiSettings settings = googleMap.getUiSettings();
                settings.setCompassEnabled(false);
                settings.setMyLocationButtonEnabled(false);
                settings.setZoomControlsEnabled(false);
                settings.setAllGesturesEnabled(false);
                settings.setMapToolbarEnabled(false);
                // Clearing first keeps repeated bindings of the same view from stacking markers.
                googleMap.clear();

                boolean hasLocation = (target != null && target.isNonZeroLocation());
                if (hasLocation) {
                    addMarker(
                            target.getLat(),
                            target.getLon(),
                            googleMap);
                }
            }
        });
    }

    public static void showRouteOnMap(final MapView mapView, final GeoPoint geoPoint) {
        // Same settings as showLocationOnMap, but any non-null GeoPoint gets a marker, with no
        // zero-location check.
        mapView.getMapAsync(googleMap -> configureMap(geoPoint, googleMap));
    }

    private static void configureMap(GeoPoint geoPoint, GoogleMap googleMap) {
        UiSettings settings = googleMap.getUiSettings();
        settings.setCompassEnabled(false);
        settings.setMyLocationButtonEnabled(false);
        settings.setZoomControlsEnabled(false);
        settings.setAllGesturesEnabled(false);
        settings.setMapToolbarEnabled(false);
        googleMap.clear();

        if (geoPoint != null) {
            addMarker(geoPoint.getLatitude(), geoPoint.getLongitude(), googleMap);
        }
    }

    private static void addMarker(double lat, double lon, GoogleMap googleMap) {
        LatLng latLng = new LatLng(lat, lon);
        googleMap.addMarker(
                new MarkerOptions()
                        .position(latLng)
                        .draggable(false)
                        .icon(BitmapDescriptorFactory.defaultMarker()));
        // Jumps without animation, centred on the marker.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
    }

}
