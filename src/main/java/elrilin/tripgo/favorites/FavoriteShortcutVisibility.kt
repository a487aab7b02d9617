/*
 * Decides whether to offer the home-screen shortcut by combining three repository flags with
 * combineLatest. No value is emitted until each flag has emitted once, and a new result follows
 * every later change.
 */
package elrilin.tripgo.favorites

import rx.Observable

open class FavoriteShortcutVisibility(
    private val favoriteWithLocationExistsRepository: FavoriteWithLocationExistsRepository,
    private val userHasPressedGotItRepository: UserHasPressedGotItRepository,
    private val userHasAddedAHomeScreenShortcut: HomeScreenShortcutAddedRepository
) {

    fun shouldShowHomeScreenShortcut(): Observable<Boolean> =
        Observable.combineLatest(
            favoriteWithLocationExistsRepository.exists(),
            userHasPressedGotItRepository.hasPressedGotIt(),
            userHasAddedAHomeScreenShortcut.isHomeScreenShortcutAdded(),
            { favoriteWithLocationExists, userHasPressedGotIt, homeScreenShortcutAdded ->
                favoriteWithLocationExists && !userHasPressedGotIt && !homeScreenShortcutAdded
            }
        )
}
