/*
 * Composes a map marker bitmap in stages that build() runs in order. renderIcon draws the
 * iconResId image, rotated to the heading if asked, and centres the Drawable icon on it.
 * addBasePointer puts the baseResId image under it, and addLabel can place a rendered time label
 * beside it. The setters only store state, and nothing is drawn until build. Each intermediate
 * bitmap is recycled once it has been drawn into the next, so only the returned bitmap stays
 * usable. The Float returned with it is the horizontal anchor fraction of the marker's centre.
 */
package com.elrilin.android.tripgo.view.marker;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.fragment.TimeLabelRenderer;

public class MarkerBuilder {
    private int baseResId;
    private int iconResId;
    private boolean rotateIcon;
    private long labelId;
    private String labelText;
    /**
     * Degrees. It is turned into a canvas angle by reverseAngle and also decides which side the
     * label goes on.
     */
    private int heading;
    private boolean withLabel;
    private Drawable icon;
    /**
     * 1 draws the icon at its intrinsic size.
     */
    private float iconScale = 1.0f;
    private boolean mirrored;

    private Resources resources;
    private TimeLabelRenderer labelRenderer;
    private Paint paint;

    public MarkerBuilder(Resources resources, TimeLabelRenderer labelRenderer) {
        this.resources = resources;
        this.labelRenderer = labelRenderer;

        this.paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
    }

    public MarkerBuilder setRotated(boolean rotateIcon) {
        this.rotateIcon = rotateIcon;
        return this;
    }

    public MarkerBuilder setHeading(int heading) {
        this.heading = heading;
        return this;
    }

    public MarkerBuilder setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public MarkerBuilder setIconScale(float scale) {
        this.iconScale = scale;
        return this;
    }

    public MarkerBuilder setBaseResource(int baseResId) {
        this.baseResId = baseResId;
        return this;
    }

    public MarkerBuilder setIconResource(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public MarkerBuilder setWithLabel(boolean withLabel) {
        this.withLabel = withLabel;
        return this;
    }

    public MarkerBuilder setLabel(long labelId, String labelText) {
        this.labelId = labelId;
        this.labelText = labelText;
        return this;
    }

    public MarkerBuilder setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
        return this;
    }

    public Pair<Bitmap, Float> build() {
        Bitmap b1 = renderIcon();
        Bitmap b2 = addBasePointer(b1);
        b1.recycle();
        if (withLabel) {
            Pair<Bitmap, Float> pair = addLabel(b2);
            b2.recycle();
            return pair;
        } else {
            // With no label, the marker fills the whole width, so its centre is at 0.5.
            return new Pair<>(b2, 0.5f);
        }
    }

    private Pair<Bitmap, Float> addLabel(Bitmap bm) {
        Bitmap labelView = labelRenderer.renderLabel(labelId, labelText);
        // The label is added beside the marker, not above it: the width is the two widths added
        // together, and the height is the marker's.
        Bitmap result = Bitmap.createBitmap(bm.getWidth() + labelView.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);

        int reverseAngle = reverseAngle(heading);
        // For example, heading 0 gives normalizeAngle 90 and reverseAngle 270, so leftSide is
        // true. Heading 45 gives 45 and then 315, so leftSide is false. leftSide puts the marker
        // at the left and the label to its right.
        boolean leftSide = isLeftSide(reverseAngle);
        int pad = resources.getDimensionPixelSize(R.dimen.v4_content_padding);

        int cx = leftSide ? bm.getWidth() - pad : pad;
        // This uses the marker's width, not its height, so the label is centred within a band as
        // tall as the marker is wide, which is the icon part above the pointer when the icon is
        // square.
        float cy = (bm.getWidth() - labelView.getHeight()) / 2f;
        Drawable background = resources.getDrawable(R.drawable.v4_shape_map_time_label);
        if (background != null) {
            canvas.save();
            canvas.translate(leftSide ? bm.getWidth() / 2f : pad, cy);
            // The background runs from the marker's centre to the far edge of the label on either
            // side. On the right side it starts at pad and ends at pad + labelW + bmW/2 - pad,
            // which is the marker's centre.
            background.setBounds(0, 0, labelView.getWidth() + bm.getWidth() / 2 - pad, labelView.getHeight());
            background.draw(canvas);
            canvas.restore();
        }
        canvas.drawBitmap(labelView, cx, cy, null);
        labelView.recycle();

        // The marker is drawn last so that it covers the end of the background that reaches under
        // it.
        canvas.drawBitmap(bm, leftSide ? 0 : result.getWidth() - bm.getWidth(), 0, null);

        // For example, a 40px marker and a 60px label give a result 100 wide, and the anchor is
        // 40/200 = 0.2. Mirrored for the right side, it becomes 0.8. Either way it is the marker's
        // centre.
        float anchor = (float) bm.getWidth() / (2f * result.getWidth());
        if (!leftSide) {
            anchor = 1f - anchor;
        }
        return new Pair<>(result, anchor);
    }

    private Bitmap addBasePointer(Bitmap bm) {
        // The offset is negative, so the pointer overlaps the icon's bottom by twice the padding,
        // and the height is bmH - 2p + pointerH.
        int offset = -2 * resources.getDimensionPixelSize(R.dimen.v4_base_pointer_padding);
        Bitmap pointer = BitmapFactory.decodeResource(resources, baseResId);
        Bitmap newIcon = Bitmap.createBitmap(bm.getWidth(), bm.getHeight() + offset + pointer.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newIcon);
        // The pointer is drawn before the icon so that the icon covers the overlap.
        canvas.drawBitmap(pointer, (bm.getWidth() - pointer.getWidth()) / 2, bm.getHeight() + offset, null);
        canvas.drawBitmap(bm, 0, 0, null);
        return newIcon;
    }

    private Bitmap renderIcon() {
        Bitmap bg = BitmapFactory.decodeResource(resources, iconResId);
        Bitmap result = Bitmap.createBitmap(bg.getWidth(), bg.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);

        int reverseAngle = reverseAngle(heading);
        if (rotateIcon) {
            canvas.save();
            canvas.rotate(reverseAngle, result.getWidth() / 2, result.getHeight() / 2);
            // This path uses the filtering Paint so the rotated pixels are smoothed. The unrotated
            // draw below has no paint.
            canvas.drawBitmap(bg, 0, 0, paint);
            canvas.restore();
        } else {
            canvas.drawBitmap(bg, 0, 0, null);
        }
        bg.recycle();

        // This save lets the mirror transform below be undone by the restore.
        canvas.save();

        Bitmap modeIcon = drawableToBitmap(icon);
        // When the rotated marker points to the left half, the same test the label uses, the scale
        // by -1 and then the translate by -width map x to width - x. This flips the icon about the
        // bitmap's centre.
        if (rotateIcon && mirrored && isLeftSide(reverseAngle)) {
            canvas.scale(-1.0f, 1.0f);
            canvas.translate(-result.getWidth(), 0.0f);
        }
        canvas.drawBitmap(modeIcon, (result.getWidth() - modeIcon.getWidth()) / 2, (result.getHeight() - modeIcon.getHeight()) / 2, null);
        modeIcon.recycle();

        canvas.restore();

        return result;
    }

    private int reverseAngle(int heading) {
        return 360 - normalizeAngle(heading);
    }

    /**
     * Turns a heading into the angle reverseAngle needs. For example, 0 gives 90, 90 gives 0, 180
     * gives |(-180)-90| = 270, 270 gives 90+90 = 180, and 360 gives 90. Headings below 0 or above
     * 360 come back unchanged.
     */
    private int normalizeAngle(int heading) {
        if (heading >= 0 && heading <= 90) {
            return 90 - heading;
        } else if (heading > 90 && heading <= 180) {
            return Math.abs((heading - 360) - 90);
        } else if (heading > 180 && heading <= 360) {
            return Math.abs(heading - 360) + 90;
        }
        return heading;
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The scale is about the centre while the bitmap keeps its intrinsic size. A scale above 1
        // crops the edges, and a scale below 1 leaves a transparent margin.
        canvas.scale(iconScale, iconScale, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private boolean isLeftSide(int angle) {
        // Both bounds are inclusive. Tracing normalizeAngle shows that heading 0, and headings
        // from 180 to 360, land on the left.
        return angle >= 90 && angle <= 270;
    }
}
