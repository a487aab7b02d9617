/*
 * Acts as a Picasso load target that turns a loaded bitmap into the icon of a Google Maps marker.
 * The marker is reached only through a weak reference, so the icon is applied only if the marker
 * still exists when loading finishes.
 */
package com.ixtevik.android.tripplanner.map;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.lang.ref.WeakReference;

public class MarkerIconTarget implements Target {
    /**
     * Held weakly so a pending image load does not keep the marker alive; once it is
     * collected, the loaded bitmap is dropped.
     */
    private final WeakReference<Marker> targetRef;

    public MarkerIconTarget(WeakReference<Marker> targetRef) {
        this.targetRef = targetRef;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Any exception from converting or applying the bitmap is reported to Crashlytics rather
        // than thrown out of Picasso's callback.
        try {
            Marker marker = targetRef.get();

            if (marker != null) {
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Failed loads and placeholders are ignored, so the marker keeps whatever icon it already had.
     */
    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
