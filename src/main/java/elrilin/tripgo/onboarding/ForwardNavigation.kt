/*
 * Moves the stored position one step toward a target for each emitted value, never past the step
 * before it.
 */
package elrilin.tripgo.onboarding

import rx.Completable

open class ForwardNavigation(private val currentPagePositionRepository: ModeCountSource) {

    open fun advanceTo(position: Int): Completable {
        return currentPagePositionRepository.observeModes()
                .flatMapCompletable {
                    // With target 4, emission 2 writes 3, and emission 3 or above writes nothing.
                    if (it < position - 1)
                        currentPagePositionRepository.setModeIncluded(it + 1)
                    else
                        Completable.complete()
                }
    }
}
