package com.ixtevik.android.tripplanner.favorites.viewmodel

import com.ixtevik.android.tripplanner.favorites.model.Favorite
import elrilin.tripgo.favorites.FavoriteTrip

/**
 * A list item wraps either a saved favorite or a favorite trip, and each kind passes on its own
 * order for sorting.
 */
sealed class FavoriteListItem {

    /**
     * Item view models sort by this order.
     */
    abstract val order: Int

    class FavoriteItem(val favorite: Favorite): FavoriteListItem() {
        override val order: Int
            get() = favorite.order
    }

    class FavoriteTripItem(val favoriteTrip: FavoriteTrip): FavoriteListItem() {
        override val order: Int
            get() = favoriteTrip.order
    }

}
