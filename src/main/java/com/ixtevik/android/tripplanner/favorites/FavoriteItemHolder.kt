/*
 * Wraps one favourite list item so it can be passed around as a holder.
 */
package com.ixtevik.android.tripplanner.favorites

import com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteListItem

class FavoriteItemHolder(
    val favoriteItem: FavoriteListItem
)
