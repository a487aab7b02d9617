/*
 * Turns a favourite into a Location, filling in a missing location type from the favourite type.
 */
package com.ixtevik.android.tripplanner.favorites

import com.ixtevik.android.tripplanner.favorites.model.Favorite
import com.elrilin.android.common.model.Location

fun Favorite.toLocation(): Location? {
    val favoriteType = type
    return resolveLocation()?.also {
        // Only an unset type (-1) is replaced, so an existing type is kept; for example favourite
        // type 3 with type -1 becomes 8, and type 0 stays -1.
        if (it.getLocationType() == -1) {
            // Home (2) and work (3) favourites get the matching location type.
            it.setLocationType(
                when (favoriteType) {
                    2 -> 7
                    3 -> 8
                    else -> -1
                }
            )
        }
    }
}
