/*
 * Forwards each activity lifecycle callback to the MapView that subclasses expose, so the map view
 * follows the activity's lifecycle. Once the map is ready, it applies the map type from saved
 * settings and a style from a raw resource. The map view's state is saved and restored through its
 * own nested bundle.
 */
package com.ixtevik.android.tripplanner.util

import android.os.Bundle
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.coreutils.BaseActivity
import com.ixtevik.android.tripplanner.settings.SettingsFragment
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.MapStyleOptions

/**
 * Abstract Activity having the main logic for a map. Its extending Activities need to implement a
 * getter for the MapView.
 */
abstract class MapActivity: BaseActivity() {
    /**
     * This is read inside onCreate, so it must already be available when the subclass calls
     * super.onCreate.
     */
    abstract val requestPermissionsResultRelay: MapView

    private val mapStateKey = "mapState"
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passes only the nested map bundle, or null on first creation, which matches what
        // onSaveInstanceState stores under mapStateKey.
        requestPermissionsResultRelay.onCreate(savedInstanceState?.getBundle(mapStateKey)) 
        requestPermissionsResultRelay.getMapAsync { map ->
            map.setMapType(SettingsFragment.getSavedMapType(this))
            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style))
        }
    }

    override fun onStart() {
        super.onStart()
        requestPermissionsResultRelay.onStart()
    }

    override fun onStop() {
        super.onStop()
        requestPermissionsResultRelay.onStop()
    }

    override fun onResume() {
        super.onResume()
        requestPermissionsResultRelay.onResume()
    }

    override fun onPause() {
        super.onPause()
        requestPermissionsResultRelay.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A separate bundle keeps the map view's saved keys apart from the activity's own state.
        val mapViewSaveState = Bundle()
        requestPermissionsResultRelay.onSaveInstanceState(mapViewSaveState)
        outState.putBundle(mapStateKey, mapViewSaveState)
    }

    override fun onDestroy() {
        super.onDestroy()
        requestPermissionsResultRelay.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        requestPermissionsResultRelay.onLowMemory()
    }
}
