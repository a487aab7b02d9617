/*
 * Adapts ShortcutHelper's shortcut-added stream to HomeScreenShortcutAddedRepository, passing its
 * Boolean emissions through unchanged.
 */
package com.ixtevik.android.tripplanner.favorites.viewmodel

import com.ixtevik.android.tripplanner.shortcut.ShortcutHelper
import rx.Observable
import elrilin.tripgo.favorites.HomeScreenShortcutAddedRepository

class LaunchersShortcutChecker(private val launchersController: ShortcutHelper) : HomeScreenShortcutAddedRepository {
    override fun isHomeScreenShortcutAdded(): Observable<Boolean> = launchersController.observeShortcutAdded()
}
