/*
 * Extension that blocks touch handling on a view by reporting every touch event as handled.
 */
package com.ixtevik.android.tripplanner.coreui

import android.view.View

fun View.makeUntouchable() {
    setOnTouchListener { _, _ -> true }
}
