package com.ixtevik.android.tripplanner.favorites.viewmodel

import com.ixtevik.android.tripplanner.favorites.model.Favorite
import elrilin.tripgo.favorites.FavoriteTrip

sealed class FavoriteListItem {

    /**
     * This is the item's order, not a layout kind; item view models sort by it.
     */
    abstract val viewType: Int

    class FavoriteItem(val favorite: Favorite): FavoriteListItem() {
        override val viewType: Int
            get() = favorite.order
    }

    class FavoriteTripItem(val favoriteTrip: FavoriteTrip): FavoriteListItem() {
        override val viewType: Int
            get() = favoriteTrip.order
    }

}
