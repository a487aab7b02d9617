/*
 * Exposes a LaunchersShortcutChecker as the home screen shortcut repository by returning the same
 * instance.
 */
package com.ixtevik.android.tripplanner.favorites

import com.ixtevik.android.tripplanner.favorites.viewmodel.LaunchersShortcutChecker
import elrilin.tripgo.favorites.HomeScreenShortcutAddedRepository

class FavoriteStoreProvider {
    fun provideFavoriteStore(impl: LaunchersShortcutChecker): HomeScreenShortcutAddedRepository {
        return impl;
    }
}
