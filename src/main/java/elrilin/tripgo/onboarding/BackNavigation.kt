/*
 * Steps the stored position back by one for each value the source emits, stopping at zero.
 */
package elrilin.tripgo.onboarding

import rx.Completable

open class BackNavigation(private val currentPagePositionRepository: ModeCountSource) {

    open fun goBack(): Completable {
        return currentPagePositionRepository.observeModes()
                .flatMapCompletable { position ->
                    if (position > 0)
                        currentPagePositionRepository.setModeIncluded(position - 1)
                    else
                        Completable.complete()
                }
    }
}
