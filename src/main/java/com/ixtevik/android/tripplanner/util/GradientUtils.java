/*
 * Builds a rectangle drawable filled with one color whose alpha rises along a cubic curve. It runs
 * from fully transparent to the color's own alpha, with the opaque end on the side named by the
 * Gravity direction. The gradient coordinates are fractions of the bounds, and the shader factory
 * scales them each time the drawable is resized.
 */
package com.ixtevik.android.tripplanner.util;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.Gravity;

public class GradientUtils {
  public static Drawable createGradientDrawable(int color, int count, int direction) {
    // At least two stops are needed, since each stop's position divides by count - 1.
    count = Math.max(count, 2);

    PaintDrawable drawable = new PaintDrawable();
    drawable.setShape(new RectShape());

    final int[] colors = new int[count];
    final int r = Color.red(color);
    final int g = Color.green(color);
    final int b = Color.blue(color);
    final int a = Color.alpha(color);

    for (int i = 0; i < count; i++) {
      final float x = i * 1.f / (count - 1);
      // Stop i sits at x = i/(count-1) and gets alpha a·x³. Example: count 3 with alpha 255 gives
      // 0, 31 and 255.
      final int alpha = (int) (a * clamp(0.0f, 1.0f, (float) Math.pow(x, 3)));
      colors[i] = Color.argb(alpha, r, g, b);
    }

    float startX = 0.0f;
    float startY = 0.0f;
    float endX = 0.0f;
    float endY = 0.0f;

    // LEFT puts the opaque end at the left edge and RIGHT at the right. With neither, start and
    // end X both stay 0 and the gradient does not vary horizontally. The vertical switch works the
    // same way with TOP and BOTTOM.
    switch (direction & Gravity.HORIZONTAL_GRAVITY_MASK) {
      case Gravity.LEFT:
        startX = 1.0f;
        endX = 0.0f;
        break;
      case Gravity.RIGHT:
        startX = 0.0f;
        endX = 1.0f;
        break;
    }

    switch (direction & Gravity.VERTICAL_GRAVITY_MASK) {
      case Gravity.TOP:
        startY = 1.0f;
        endY = 0.0f;
        break;
      case Gravity.BOTTOM:
        startY = 0.0f;
        endY = 1.0f;
        break;
    }

    final float finalStartX = startX;
    final float finalStartY = startY;
    final float finalEndX = endX;
    final float finalEndY = endY;

    drawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
      @Override
      public Shader resize(int width, int height) {
        LinearGradient gradient =
            new LinearGradient(
                width * finalStartX,
                height * finalStartY,
                width * finalEndX,
                height * finalEndY,
                colors,
                null,
                Shader.TileMode.CLAMP);
        return gradient;
      }
    });

    return drawable;
  }

  public static float clamp(float min, float max, float value) {
    return Math.max(min, Math.min(max, value));
  }
}
