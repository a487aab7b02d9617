/*
 * Stand-in for Google Maps' CameraUpdateFactory (the library's needs the Play services app and
 * must be initialised by it): camera updates that the stand-in GoogleMap applies.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate((map, current) -> new CameraPosition(target, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate((map, current) -> new CameraPosition(target, zoom, current.tilt, current.bearing));
    }

    /**
     * Centres the bounds and takes the highest zoom at which they fit in the map less the padding
     * on each side. Throws, as the library does, while the map has no size yet.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((map, current) -> {
            if (map.width() == 0 || map.height() == 0) {
                throw new IllegalStateException("The map has no size yet: lay it out before fitting bounds");
            }
            double width = GoogleMap.worldX(bounds.northeast.longitude) - GoogleMap.worldX(bounds.southwest.longitude);
            if (width < 0) {
                width += 1;
            }
            double height = GoogleMap.worldY(bounds.southwest.latitude) - GoogleMap.worldY(bounds.northeast.latitude);
            double unit = map.worldSize(0);
            double zoom = Math.min(log2((map.width() - 2.0 * padding) / (width * unit)),
                    log2((map.height() - 2.0 * padding) / (height * unit)));
            return new CameraPosition(bounds.getCenter(), (float) Math.min(zoom, GoogleMap.MAX_ZOOM), 0, 0);
        });
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
