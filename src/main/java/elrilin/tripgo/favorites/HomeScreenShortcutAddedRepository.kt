/*
 * Supplies the shortcut-added flag that FavoriteShortcutVisibility requires to be false.
 */
package elrilin.tripgo.favorites

import rx.Observable

interface HomeScreenShortcutAddedRepository {
    fun isHomeScreenShortcutAdded(): Observable<Boolean>
}
