/*
 * Stand-in for Google Maps' BitmapDescriptor (the library's needs the Play services app): the
 * image of a marker, from a bitmap, a drawable resource or a hue.
 */
package com.google.android.gms.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptor {
    private final int resourceId;
    private final float hue;
    private Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap, int resourceId, float hue) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.hue = hue;
    }

    /** The image; a default marker is a dot in its hue with a white rim. */
    Bitmap bitmap(Resources resources) {
        if (bitmap == null) {
            int size = (int) (24 * resources.getDisplayMetrics().density);
            if (resourceId != 0) {
                Drawable drawable = resources.getDrawable(resourceId, null);
                int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : size;
                int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : size;
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                drawable.setBounds(0, 0, width, height);
                drawable.draw(new Canvas(bitmap));
            } else {
                bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                Canvas canvas = new Canvas(bitmap);
                paint.setColor(Color.WHITE);
                canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
                paint.setColor(Color.HSVToColor(new float[] {hue, 0.9f, 0.85f}));
                canvas.drawCircle(size / 2f, size / 2f, size / 2f - 3, paint);
            }
        }
        return bitmap;
    }
}
