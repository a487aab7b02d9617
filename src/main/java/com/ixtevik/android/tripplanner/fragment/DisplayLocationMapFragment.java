/*
 * Shows one location on a Google map as a hued marker, lays a translucent polygon over the whole
 * map, and turns map events into listener calls or posts on the application bus. Every map change
 * goes through getMapAsync callbacks. configureMap, started from onActivityCreated, sets the
 * listeners, UI settings and overlay, and showLocation replaces the marker and moves the camera.
 * The marker field written in those callbacks is shared with setMarkerHue, the click handlers and
 * the details callback. The highlighted and selectable flags are read when configureMap's callback
 * runs, to choose the overlay colour and whether the click listeners are registered.
 */
package com.ixtevik.android.tripplanner.fragment;

import android.os.Bundle;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.map.SimpleCalloutAdapter;
import com.ixtevik.android.tripplanner.module.MapViewModule;
import com.ixtevik.android.tripplanner.util.LatLon;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.elrilin.android.common.model.Location;

public class DisplayLocationMapFragment extends SupportMapFragment implements GoogleMap.OnMapClickListener,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnInfoWindowClickListener,
        GoogleMap.OnMyLocationButtonClickListener,
        GoogleMap.OnMyLocationChangeListener {

    /**
     * ARGB with alpha 0x22, about 13% opaque, so this is a faint black wash used as the overlay
     * fill in configureMap.
     */
    private final int normalFillColor = 0x22000000;

    /**
     * Same 0x22 alpha with equal green and blue components; configureMap picks this fill only
     * inside its selectable branch.
     */
    private final int highlightFillColor = 0x22008888;

    /**
     * Installed on the map each time showLocation's callback places a marker; nothing in this
     * class assigns it, so the inject call in onCreate is expected to set it.
     */
    SimpleCalloutAdapter infoWindowAdapter;

    /**
     * Latest marker added by showLocation, null until the first non-null location is shown; read
     * by setMarkerHue, onMapClick and the details callback.
     */
    private Marker marker;

    private OnMapLocationListener mapClickListener;

    private OnMarkerLocationListener markerClickListener;

    private OnInfoWindowClickListener infoWindowClickListener;

    /**
     * Hue passed to defaultMarker for new markers, where 0 gives the standard red pin;
     * setMarkerHue also recolours the current marker.
     */
    private float markerHue = 0.0f;

    /**
     * Read only in configureMap's callback, so a change after that callback has run does not alter
     * the overlay colour.
     */
    private boolean highlighted = false;

    /**
     * Read when configureMap's callback runs, to decide whether the map-click and marker-click
     * listeners are registered, and again on each map click.
     */
    private boolean selectable = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inject dependencies
        BaseApp.getComponent()
                .displayLocationMapComponent(new MapViewModule(getActivity()))
                .inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Starts the map setup; selectable and highlighted must already be set when its callback
        // runs to affect it.
        configureMap();
    }

    /**
     * Hiding the old info window happens at once, while the new marker is added only in the
     * map-ready callback.
     */
    public void showLocation(final Location location) {
        // Destroy old marker
        if (this.marker != null) this.marker.hideInfoWindow();

        // Display new marker
        this.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // clear() removes every marker and shape on the map, not only the previous marker,
                // before anything new is drawn.
                googleMap.clear();

                // Returns after clearing, so a null location leaves an empty map.
                if (location == null) return;

                LatLng latLng = new LatLng(location.getLat(), location.getLon());
                // Kept so that setMarkerHue, onMapClick and showLocationWithDetails can reach this
                // marker later.
                DisplayLocationMapFragment.this.marker = googleMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .draggable(false)
                        .icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.defaultMarker(markerHue)));

                // Slightly offset the camera north of the marker
                LatLng latLngOffset = new LatLng(latLng.latitude + 0.00059f, latLng.longitude);
                // Worked example: 0.00059 degrees of latitude is roughly 65 m at about 111 km per
                // degree, so at zoom 16 the marker sits slightly below the centre of the view.
                googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLngOffset, 16));

                // Set again after every new marker; it controls how the marker's info window is
                // drawn.
                googleMap.setInfoWindowAdapter(infoWindowAdapter);
            }
        });
    }

    /**
     * The marker field is assigned inside the onMapReady callback, so the details are applied in a
     * later map-ready callback, after showLocation's callback has added the new marker.
     */
    public void showLocationWithDetails(final Location location, boolean openInfoWindow) {
        this.showLocation(location);

        // showLocation has already been queued, so a null location still clears the map; only the
        // title, snippet and info window are skipped.
        if (location == null || !openInfoWindow) return;

        this.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // Read when the callback runs rather than captured earlier, so it sees the marker
                // that showLocation's callback just added, or null when none exists.
                Marker current = DisplayLocationMapFragment.this.marker;
                if (current != null) {
                    current.setTitle(location.getName());
                    current.setSnippet(location.getAddress());
                    current.showInfoWindow();
                }
            }
        });
    }

    public void setMarkerHue(float hue) {
        // Skips the work when the hue is unchanged; otherwise the current marker, if any, gets a
        // fresh default icon and later markers use the new hue.
        if (this.markerHue == hue) return;

        this.markerHue = hue;
        if (this.marker != null) this.marker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.defaultMarker(this.markerHue));
    }

    public void setMapClickListener(OnMapLocationListener listener) {
        this.mapClickListener = listener;
    }

    public void setMarkerClickListener(OnMarkerLocationListener listener) {
        this.markerClickListener = listener;
    }

    public void setInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    /**
     * Returning true consumes the click, so the map does not run its default marker behaviour of
     * centring the camera and opening the info window. The listener gets a Location built from the
     * marker's coordinates only, or null for a null marker.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (this.markerClickListener != null) {
            Location location = marker != null ? new Location(marker.getPosition().latitude, marker.getPosition().longitude) : null;
            this.markerClickListener.onLocation(location);
        }

        return true;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Reached through the listener set in configureMap; no marker data is passed on.
        if (this.infoWindowClickListener != null) this.infoWindowClickListener.onInfoWindowClick();
    }

    /**
     * Each fix from the map's my-location layer is forwarded as a LatLon on the shared bus rather
     * than to a listener of this fragment.
     */
    @Override
    public void onMyLocationChange(android.location.Location location) {
        // Post to the Application bus
        BaseApp.getComponent().bus()
                .post(new LatLon(location.getLatitude(), location.getLongitude()));
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Only report clicks when the map is selectable
        if (!selectable) return;

        // The listener receives the position of the marker currently held, or null when no marker
        // has been added; latLng, the clicked point, is not passed on.
        if (this.mapClickListener != null) {
            if (this.marker != null) {
                LatLng markerCoordinates = this.marker.getPosition();
                this.mapClickListener.onMapLocation(
                        new Location(markerCoordinates.latitude, markerCoordinates.longitude)
                );
            } else {
                this.mapClickListener.onMapLocation(null);
            }
        }
    }

    /**
     * Returning false lets the map run its default my-location button behaviour after the
     * LocationResetEvent is posted.
     */
    @Override
    public boolean onMyLocationButtonClick() {
        // Post to the Application bus
        BaseApp.getComponent().bus()
                .post(new LocationResetEvent());
        return false;
    }

    private void configureMap() {
        this.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // Buildings and indoor maps are turned off here and all gestures below, so the
                // user cannot pan or zoom the map.
                googleMap.setBuildingsEnabled(false);
                googleMap.setIndoorEnabled(false);

                // These three listeners are registered whenever this callback runs; the map-click
                // and marker-click ones only when selectable is set.
                googleMap.setOnMyLocationButtonClickListener(DisplayLocationMapFragment.this);
                googleMap.setOnInfoWindowClickListener(DisplayLocationMapFragment.this);
                googleMap.setOnMyLocationChangeListener(DisplayLocationMapFragment.this);

                com.google.android.gms.maps.UiSettings settings = googleMap.getUiSettings();
                settings.setCompassEnabled(false);
                settings.setMyLocationButtonEnabled(false);
                settings.setZoomControlsEnabled(false);
                settings.setAllGesturesEnabled(false);

                // fillColor stays normalFillColor unless selectable is set and highlighted is not.
                int fillColor = normalFillColor;

                if (selectable) {
                    googleMap.setOnMapClickListener(DisplayLocationMapFragment.this);
                    googleMap.setOnMarkerClickListener(DisplayLocationMapFragment.this);

                    if (!highlighted) fillColor = highlightFillColor;
                }

                // Polygon covering the whole map, filled with a translucent colour
                LatLng bottomLeft = new LatLng(-85.05115, 0);
                // Latitude 85.05115 is the edge of the Web Mercator projection the map uses, so
                // the polygon covers the whole map. The vertices run east from longitude 0 to
                // 179.99999 at the southern edge, up, back to 0, on west to -179.99999, down and
                // back to the start, so no edge spans more than 180 degrees.
                LatLng topLeft = new LatLng(-85.05115, 179.99999);
                LatLng topRight = new LatLng(85.05115, 179.99999);
                LatLng bottomRight = new LatLng(85.05115, 0);
                LatLng topBottom = new LatLng(85.05115, -179.99999);
                LatLng bottomTop = new LatLng(-85.05115, -179.99999);
                LatLng topStart = new LatLng(-85.05115, 0);

                com.google.android.gms.maps.model.PolygonOptions options = new com.google.android.gms.maps.model.PolygonOptions()
                        .add(bottomLeft,
                                topLeft,
                                topRight,
                                bottomRight,
                                topBottom,
                                bottomTop,
                                topStart)
                        .strokeWidth(0.0f)
                        .strokeColor(0)
                        .fillColor(fillColor);

                // Zero stroke width and colour leave only the translucent fill visible.
                googleMap.addPolygon(options);
            }
        });
    }

    /**
     * Event posted to the application bus by {@link #onMyLocationButtonClick()}
     */
    public static class LocationResetEvent {}

    /**
     * Listener for map interactions
     */
    public interface OnMapLocationListener {

        /**
         * Receives the current marker's position, or null when no marker is shown.
         */
        void onMapLocation(Location location);
    }

    /**
     * Listener for marker position interactions
     */
    public interface OnMarkerLocationListener {

        /**
         * Receives the clicked marker's coordinates, or null if the map passed no marker.
         */
        void onLocation(Location location);
    }

    /**
     * Listener for info window click interactions
     */
    public interface OnInfoWindowClickListener {

        void onInfoWindowClick();
    }
}
