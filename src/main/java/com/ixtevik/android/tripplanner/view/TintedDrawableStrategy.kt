/*
 * Tints the drawable with the service color's withAlpha(0xFF) value only when coloring is
 * requested and a color exists; otherwise it returns the drawable unchanged.
 */
package com.ixtevik.android.tripplanner.view

import android.graphics.drawable.Drawable
import elrilin.tripkit.routing.ServiceColor
import elrilin.tripkit.routing.withAlpha

object TintedDrawableStrategy : DrawableStrategy {
  override fun apply(
    colored: Boolean,
    serviceColor: ServiceColor?,
    source: Drawable
  ): Drawable {
    return if (serviceColor != null && colored) {
      source.tint(serviceColor.withAlpha(0xFF))
    } else {
      source
    }
  }
}
