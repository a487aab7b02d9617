/*
 * Stand-in for Google Maps' UiSettings (the library's needs the Play services app): keeps the
 * settings; the stand-in map draws no controls.
 */
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean compassEnabled = true;
    private boolean myLocationButtonEnabled = true;
    private boolean zoomControlsEnabled;
    private boolean gesturesEnabled = true;
    private boolean mapToolbarEnabled = true;

    UiSettings() {
    }

    /**
     * The settings are only stored here; the library shows or hides the map's controls and
     * gestures with them.
     */
    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        gesturesEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
