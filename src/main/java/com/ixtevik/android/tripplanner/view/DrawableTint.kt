/*
 * Recolors a mutated drawable solidly with the given color through an SRC_IN filter.
 */
package com.ixtevik.android.tripplanner.view

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable

fun Drawable.tint(color: Int): Drawable {
  val mutated = this.mutate()

  this.setColorFilter(color, PorterDuff.Mode.SRC_IN)

  return mutated
}
