/*
 * Paints a bike pod's availability gauge onto the canvas it is given, reusing two shared
 * anti-aliased paints on every call.
 */
package com.ixtevik.android.tripplanner.map

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

/**
 * Draws a bike pod's marker: a grey disc whose green sector shows the share of docks that hold a
 * bike (1.0 fills it), in the square of [size] pixels at ([offset], [offset]).
 */
object BikePodIconPainter {
  private val background = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
  private val available = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x2E, 0x7D, 0x32) }

  fun drawAvailability(canvas: Canvas, percentage: Float, offset: Int, size: Int) {
    val bounds = RectF(offset.toFloat(), offset.toFloat(), (offset + size).toFloat(), (offset + size).toFloat())
    canvas.drawOval(bounds, background)
    // Drawn over the disc, starting at -90 degrees (the top) and sweeping clockwise, so 0.25 gives
    // a 90-degree wedge and 1.4 is clamped to a full circle.
    canvas.drawArc(bounds, -90f, 360f * percentage.coerceIn(0f, 1f), true, available)
  }
}
