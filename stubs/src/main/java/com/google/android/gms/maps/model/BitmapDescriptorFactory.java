/*
 * Stand-in for Google Maps' BitmapDescriptorFactory (the library's needs the Play services app
 * and must be initialised by it): marker images for the stand-in map.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image, 0, 0);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, resourceId, 0);
    }

    /** A red marker. */
    public static BitmapDescriptor defaultMarker() {
        return defaultMarker(0);
    }

    /** A marker in the hue, from 0 to 360 degrees. */
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(null, 0, hue);
    }
}
