/*
 * Decides whether the user still needs to set up their agenda.
 */
package elrilin.tripgo.agenda

import rx.Observable

open class ShouldSetUpAgendaUseCase(
    private val homeRepository: HomeRepository,
    private val workRepository: FavoritesStore
) {
    /**
     * isEmpty waits for each stream to complete, so the result is true when home or work completes
     * without emitting.
     */
    open fun execute(): Observable<Boolean> =
        Observable
            .combineLatest(
                homeRepository.observeHome().isEmpty(),
                workRepository.observeWork().isEmpty()
            ) { hasNoHome, hasNoWork ->
                hasNoHome || hasNoWork
            }
            .repeatWhen {
                // Resubscribes on every home refresh or work change, so a fresh answer follows
                // each one.
                homeRepository.observeHomeRefresh().mergeWith(workRepository.onWorkChanged())
            }

}
