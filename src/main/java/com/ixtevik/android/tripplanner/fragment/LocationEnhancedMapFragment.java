/*
 * A map fragment that adds its own my-location button and, when it is tapped, asks for location
 * permission, takes one location fix and animates the camera to it. Once the map is ready,
 * setupMap hides the built-in controls and applies the saved map type and a raw style resource. A
 * LocationListener exists only between onResume and onPause, where it is registered on and removed
 * from the bus. The bus, errorHandler and locationObservable fields are not assigned here and must
 * be non-null before onResume and before the button is tapped.
 */
package com.ixtevik.android.tripplanner.fragment;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.coreui.BaseMapFragment;
import com.ixtevik.android.tripplanner.map.LocationListener;
import com.ixtevik.android.tripplanner.permissions.PermissionDenialError;
import com.ixtevik.android.tripplanner.permissions.PermissionGroup;
import com.ixtevik.android.tripplanner.permissions.PermissionRequester;
import com.ixtevik.android.tripplanner.permissions.PermissionSnackbarsKt;
import com.ixtevik.android.tripplanner.permissions.RationaleDialogsKt;
import com.ixtevik.android.tripplanner.settings.SettingsFragment;
import com.google.android.gms.maps.model.LatLng;

import rx.Single;
import elrilin.permission.PermissionResult;
import elrilin.tripgo.errors.ErrorListener;

public class LocationEnhancedMapFragment
        extends BaseMapFragment {
    @Deprecated
    com.squareup.otto.Bus bus;
    ErrorListener errorHandler;

    /**
     * Source of location fixes, used only after permission is granted; moveToCurrentLocation takes
     * just its first item.
     */
    rx.Observable<Location> locationObservable;

    /**
     * Non-null only between onResume and onPause.
     */
    private LocationListener locationListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // whenMapReady defers setupMap until a GoogleMap is available.
        whenMapReady(googleMap -> LocationEnhancedMapFragment.this.setupMap(googleMap));
    }

    @Override public void onResume() {
        super.onResume();
        // A new listener is made on each resume because onPause stops and drops the previous one.
        locationListener = new LocationListener(this);
        bus.register(locationListener);
    }

    @Override public void onPause() {
        // It is unregistered first so the bus stops delivering to the listener before it is
        // stopped.
        bus.unregister(locationListener);
        locationListener.stop();
        locationListener = null;

        super.onPause();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        // The button is added only when the superclass returns a view, and the cast assumes that
        // view is a ViewGroup.
        if (root != null) {
            View locationButton = inflater.inflate(R.layout.view_my_location_button, root, false);
            locationButton.setOnClickListener(view -> LocationEnhancedMapFragment.this.onLocationButtonClick(view));
            root.addView(locationButton);
        }
        return root;
    }

    private void onLocationButtonClick(View view) {
        moveToCurrentLocation();
    }

    protected void moveToCurrentLocation() {
        // requestLocationPermission casts getActivity(), so nothing is started while the fragment
        // is detached.
        if (getActivity() == null) {
            return;
        }

        // If permission is granted, the chain switches to locationObservable, otherwise it fails
        // with PermissionDenialError, which goes to errorHandler. first() moves the camera only
        // once, and on a source that completes empty it signals an error. takeUntil drops a fix
        // that arrives after the view is destroyed.
        requestLocationPermission()
                .flatMapObservable(result -> locationObservableFor(result))
                .first()
                .map(location -> toLatLng(location))
                .map(com.google.android.gms.maps.CameraUpdateFactory::newLatLng)
                .takeUntil(getSubjects().viewDestroyed())
                .subscribe(update -> LocationEnhancedMapFragment.this.applyCameraUpdate(update),
                        errorHandler::onError);
    }

    private rx.Observable<Location> locationObservableFor(PermissionResult result) {
        if (result instanceof PermissionResult.Granted) {
            return locationObservable;
        } else {
            return rx.Observable.error(new PermissionDenialError());
        }
    }

    private static LatLng toLatLng(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    private void applyCameraUpdate(com.google.android.gms.maps.CameraUpdate update) {
        // The update is applied through whenMapReady rather than a stored map reference.
        whenMapReady(map -> LocationEnhancedMapFragment.moveCamera(update, map));
    }

    private static void moveCamera(com.google.android.gms.maps.CameraUpdate update, com.google.android.gms.maps.GoogleMap map) {
        map.animateCamera(update);
    }

    private void setupMap(com.google.android.gms.maps.GoogleMap googleMap) {
        com.google.android.gms.maps.UiSettings uiSetting = googleMap.getUiSettings();
        uiSetting.setMapToolbarEnabled(false);
        uiSetting.setCompassEnabled(false);
        // The built-in location button is turned off; the button added in onCreateView takes its
        // place.
        uiSetting.setMyLocationButtonEnabled(false);
        uiSetting.setZoomControlsEnabled(false);

        googleMap.setMapType(SettingsFragment.Companion.getSavedMapType(getActivity()));
        googleMap.setMapStyle(com.google.android.gms.maps.model.MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.map_style));
    }

    private Single<PermissionResult> requestLocationPermission() {
        // The hosting activity must implement PermissionRequester or this cast throws. The
        // rationale dialog and the never-ask-again snackbar action show the same message.
        PermissionRequester requester = (PermissionRequester) getActivity();
        return requester.requestPermission(
                new PermissionGroup.LocationPermissionGroup(),
                RationaleDialogsKt.genericRationale(
                        getActivity(),
                        null,
                        getString(R.string.access_to_location_services_required_dot)),
                PermissionSnackbarsKt.neverAskAgainDenialAction(
                        getActivity(),
                        getString(R.string.access_to_location_services_required_dot)));
    }
}
