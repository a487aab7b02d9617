/*
 * Supplies the Boolean flag that FavoriteShortcutVisibility requires to be true.
 */
package elrilin.tripgo.favorites

import rx.Observable

interface FavoriteWithLocationExistsRepository {
    fun exists(): Observable<Boolean>
}
