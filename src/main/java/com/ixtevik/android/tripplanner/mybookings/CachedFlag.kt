/*
 * Wraps a boolean marking cached data, with its own string form.
 */
package com.ixtevik.android.tripplanner.mybookings

data class CachedFlag(val isCached: Boolean) {

    override fun toString(): String {
        return "IsCachedVersion(isCached=$isCached)"
    }
}
