/*
 * Maps favourite type codes to shortcut icons: home 2, work 3, stop 1, anything else the generic
 * location icon.
 */
package com.ixtevik.android.tripplanner.favorites

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.ixtevik.android.tripplanner.R

/**
 * 0, 1, 4 -> R.drawable.favorite_shortcut_location, 2 -> R.drawable.favorite_shortcut_home, 3 -> R.drawable.favorite_shortcut_work
 */
internal fun getShortcutIconResource(type: Int): Int {
    // Only types 2 and 3 get their own icon here; every other value, 1 included, falls back to the
    // location icon.
    return when (type) {
        2 -> R.drawable.favorite_shortcut_home
        3 -> R.drawable.favorite_shortcut_work
        else -> R.drawable.favorite_shortcut_location
    }
}

/**
 * Unlike getShortcutIconResource, type 1 gets the stop icon here. The trailing !! turns a null
 * drawable into a NullPointerException.
 */
internal fun getShortcutIcon(type: Int, context: Context): Drawable {
    return when (type) {
        2 -> ContextCompat.getDrawable(context, R.drawable.favorite_shortcut_home)
        3 -> ContextCompat.getDrawable(context, R.drawable.favorite_shortcut_work)
        1 -> ContextCompat.getDrawable(context, R.drawable.favorite_shortcut_stop)
        else -> ContextCompat.getDrawable(context, R.drawable.favorite_shortcut_location)
    }!!
}
