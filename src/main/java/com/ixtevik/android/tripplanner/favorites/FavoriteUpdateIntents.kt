/*
 * Builds and reads the broadcast sent when favorites change, tagged with the favorite types
 * affected.
 */
package com.ixtevik.android.tripplanner.favorites

import android.content.Intent
import com.ixtevik.android.tripplanner.favorites.model.Favorite

object FavoriteUpdateIntents {
    private val affectedTypesKey = "affectedTypes"

    fun getAffectedTypes(intent: Intent): IntArray {
        // An intent without the extra yields an empty array, not null.
        return intent.getIntArrayExtra(affectedTypesKey) ?: intArrayOf()
    }

    fun createUpdateIntent(favorites: List<Favorite>): Intent {
        // Favorites of types 2, 2 and 5 become [2, 5].
        val affectedTypes = favorites.map { it.type }.distinct().toIntArray()
        return Intent("com.ixtevik.android.tripplanner.action.FAVORITES_UPDATED").putExtra(affectedTypesKey, affectedTypes)
    }
}
