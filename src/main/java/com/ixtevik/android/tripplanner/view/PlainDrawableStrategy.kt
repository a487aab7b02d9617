/*
 * Returns every source drawable unchanged, ignoring both the coloring flag and the service color.
 */
package com.ixtevik.android.tripplanner.view

import android.graphics.drawable.Drawable
import elrilin.tripkit.routing.ServiceColor

object PlainDrawableStrategy : DrawableStrategy {
  override fun apply(
    colored: Boolean,
    serviceColor: ServiceColor?,
    source: Drawable
  ): Drawable {
    return source
  }
}
