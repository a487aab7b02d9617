/*
 * Draws an optional drawable icon centred at its intrinsic size and unscaled, then draws the image
 * view's own content over it, scaled around the view's centre. The setters return the view for
 * chaining and take effect on the next draw.
 */
package com.elrilin.android.tripgo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ActionIconView extends AppCompatImageView {

    private Drawable icon;
    private float scale = 1f;

    public ActionIconView(Context context) {
        super(context);
    }

    public ActionIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ActionIconView setIconResource(int iconId) {
        if (getResources() != null) {
            // Only the intrinsic size of this drawable is used when drawing, and the scale factor
            // never applies to it.
            icon = getResources().getDrawable(iconId);
        }

        return this;
    }

    public ActionIconView setScale(float scale) {
        this.scale = scale;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (icon != null) {
            canvas.save();
            drawIcon(canvas);
            canvas.restore();
        }

        canvas.save();
        // Pivot is the measured centre in integer halves; a scale of 0.5 draws the image at half
        // size around that point.
        canvas.scale(scale, scale, getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        super.onDraw(canvas);
        canvas.restore();
    }

    private void drawIcon(Canvas canvas) {
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        // Example: a 100 px wide view and a 24 px icon give x = 38, so the icon spans 38 to 62.
        int x = (getWidth() - icon.getIntrinsicWidth()) / 2;
        int y = (getHeight() - icon.getIntrinsicHeight()) / 2;
        canvas.translate(x, y);
        icon.draw(canvas);
    }
}
