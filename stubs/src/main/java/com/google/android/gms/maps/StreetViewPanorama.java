/*
 * Stand-in for Google Maps' StreetViewPanorama (the library's needs the Play services app): no
 * imagery is fetched; its view shows the position and the bearing it is given.
 */
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

import java.util.Locale;

public class StreetViewPanorama {
    private final TextView view;
    private LatLng position;
    private StreetViewPanoramaCamera camera = new StreetViewPanoramaCamera(0, 0, 0);

    StreetViewPanorama(TextView view) {
        this.view = view;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        show();
    }

    /** Turns at once: the stand-in does not animate. */
    public void animateTo(StreetViewPanoramaCamera camera, long duration) {
        this.camera = camera;
        show();
    }

    private void show() {
        if (position != null) {
            view.setText(String.format(Locale.ROOT, "%.5f, %.5f\n%.0f°",
                    position.latitude, position.longitude, camera.bearing));
        }
    }
}
