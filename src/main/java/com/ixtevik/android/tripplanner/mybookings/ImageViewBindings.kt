/*
 * Animates an arrow ImageView's rotation from its current angle to 180 degrees when collapsed and
 * to 0 when expanded.
 */
package com.ixtevik.android.tripplanner.mybookings

import android.widget.ImageView

object ImageViewBindings {

    @JvmStatic
    fun setArrowRotation(v: ImageView, isCollapsed: Boolean) {
        if (isCollapsed) {
            v.animate().rotation(180f).start()
        } else {
            v.animate().rotation(0f).start()
        }
    }
}
