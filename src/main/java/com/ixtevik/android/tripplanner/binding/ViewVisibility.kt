/*
 * Maps true to VISIBLE and false to GONE, never INVISIBLE.
 */
package com.ixtevik.android.tripplanner.binding

import android.view.View

/**
 * Shows the view, or takes it out of the layout when not visible.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
