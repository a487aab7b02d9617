/*
 * Converts a Favorite to a nullable Location through toLocation, as the first step of the
 * favorites suggestion chain.
 */
package com.ixtevik.android.tripplanner.geocoding

import com.ixtevik.android.tripplanner.favorites.model.Favorite
import com.ixtevik.android.tripplanner.favorites.toLocation
import com.elrilin.android.common.model.Location
import rx.functions.Func1

internal object FavoriteLocation : Func1<Favorite, Location?> {
    override fun call(favorite: Favorite): Location? {
        return favorite.toLocation()
    }
}
