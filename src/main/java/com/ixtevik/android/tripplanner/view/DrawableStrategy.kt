/*
 * Decides how an icon drawable is styled from a coloring flag and an optional service color.
 */
package com.ixtevik.android.tripplanner.view

import android.graphics.drawable.Drawable
import elrilin.tripkit.routing.ServiceColor

interface DrawableStrategy {
  fun apply(
      colored: Boolean,
      serviceColor: ServiceColor?,
      source: Drawable
  ): Drawable
}
