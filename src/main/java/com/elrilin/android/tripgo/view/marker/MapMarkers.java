/*
 * Builds marker images and options for a Google Maps view: a circle bitmap drawn in layers, a
 * blank square icon sized from a dimension resource, and a fixed city marker. All drawing goes
 * through one static Paint that is set up once, so each draw sets its own color first.
 */
package com.elrilin.android.tripgo.view.marker;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.elrilin.android.common.model.Region;

public final class MapMarkers {

    /**
     * One Paint is shared by every call. Each draw below sets its color just before drawing, so
     * the color left over from an earlier call never shows.
     */
    private static Paint paint;

    static {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public static Bitmap createCircleBitmap(int size, int bgColor, int color, boolean rim) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        final int c = size / 2;
        if (rim) {
            paint.setColor(Color.BLACK);
            // The black circle fills the whole bitmap, with its centre and radius both at c. The
            // layers drawn next are smaller and sit on top of it, which leaves a black ring.
            canvas.drawCircle(c, c, c, paint);

            // This is a compound assignment, so the result is cast back to int. For example, size
            // 40 becomes 36, the background disc gets radius 18 inside the black radius of 20, and
            // the dot gets (int)(36*0.7)/2 = 25/2 = 12.
            size *= 0.9;
        }

        paint.setColor(bgColor);
        canvas.drawCircle(c, c, size / 2, paint);

        paint.setColor(color);
        final int radius = (int) (size * 0.7) / 2;
        canvas.drawCircle(c, c, radius, paint);

        return bitmap;
    }

    public static BitmapDescriptor createBlankMarker(Resources resources, int sizeRes) {
        int size = resources.getDimensionPixelSize(sizeRes);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // Nothing is drawn on this bitmap; only its pixel size, read from sizeRes, reaches the
        // descriptor.
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public static MarkerOptions createCityMarker(Region.City city, BitmapDescriptor defaultIcon) {
        return new MarkerOptions()
                .title(city.getName())
                .position(new LatLng(city.getLat(), city.getLon()))
                .icon(defaultIcon)
                .draggable(false);
    }
}
