/*
 * Draws a formatted time into a new Bitmap by reusing one TextView. The text is set, the view is
 * measured with an unconstrained width and a fixed dimension height, laid out at the origin, and
 * drawn. Drawing goes through a Canvas that is created once and pointed at each new bitmap. Every
 * call mutates the same label and canvas.
 */
package com.ixtevik.android.tripplanner.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtevik.android.tripplanner.R;
import com.elrilin.android.common.util.TimeFormatter;

/**
 * Utility class to render time-related stuff to bitmap
 */
public class TimeLabelRenderer {
    private TextView label;
    private Canvas canvas;

    public TimeLabelRenderer(TextView label) {
        this.label = label;
    }

    /**
     * Render the time label to Bitmap
     *
     * @param time     Pass in milliseconds to render time
     * @param timeZone Timezone to render, e.g Australia/Sydney
     *
     * @return Bitmap for the time
     */
    public Bitmap renderLabel(long time, String timeZone) {
        final String dateText = TimeFormatter.formatTime(label.getContext(), time, timeZone);

        label.setText(dateText);

        layoutLabel();

        // The bitmap takes the measured size. If either dimension is zero, Bitmap.createBitmap
        // throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(label.getMeasuredWidth(), label.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = prepareCanvas(bitmap);
        label.draw(canvas);
        return bitmap;
    }

    private void layoutLabel() {
        label.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // UNSPECIFIED mode lets the TextView take whatever width its text needs; the size part is
        // not a limit.
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.UNSPECIFIED);
        // The height is forced to the time_label_height dimension, so every label bitmap has the
        // same height.
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(label.getContext().getResources()
                .getDimensionPixelSize(R.dimen.time_label_height), View.MeasureSpec.EXACTLY);
        label.measure(measuredWidth, measuredHeight);
        // Layout gives the view bounds; without it, draw would have no size to render into.
        label.layout(0, 0, label.getMeasuredWidth(), label.getMeasuredHeight());
    }

    private Canvas prepareCanvas(Bitmap bitmap) {
        // The Canvas is created lazily on first use and reused afterwards.
        if (canvas == null) {
            canvas = new Canvas();
        }

        // Redirects drawing to the new bitmap. Bitmaps returned earlier keep what was drawn into
        // them.
        canvas.setBitmap(bitmap);
        return canvas;
    }
}
