/*
 * Keeps the last selected position in shared preferences with an in-memory cache, so the
 * preferences are read only until a value is cached and unchanged values are not written again.
 */
package com.ixtevik.android.tripplanner.main

import android.content.SharedPreferences

open class LastPositionStore(private val preferences: SharedPreferences) {

    // NO_INDEX means the stored value has not been read yet.
    private var cachedPosition = NO_INDEX

    open fun getLastPosition(): Int {
        if (cachedPosition == NO_INDEX) {
            // A missing key reads as 0.
            cachedPosition = preferences.getInt(LAST_POSITION, 0)
        }
        return cachedPosition
    }

    open fun setLastPosition(position: Int) {
        if (position != cachedPosition) {
            cachedPosition = position

            // apply() commits in the background.
            preferences.edit().putInt(LAST_POSITION, position).apply()
        }
    }

    companion object {
        private val NO_INDEX = -1
        private val LAST_POSITION = "lastPosition"
    }

}
