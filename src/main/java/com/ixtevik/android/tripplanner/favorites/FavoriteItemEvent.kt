/*
 * Bus message carrying the list item whose favorite action was pressed.
 */
package com.ixtevik.android.tripplanner.favorites

import com.ixtevik.android.tripplanner.favorites.viewmodel.FavoriteListItem

class FavoriteItemEvent(val favoriteItem: FavoriteListItem)
