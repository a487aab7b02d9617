/*
 * Turns an onboarding position into an event and hands it to the flow's handleNext, completing
 * when the stream that handleNext returns completes. Welcome, Transports and Priorities map to
 * fixed events. HomeAndWork derives its event from whether the home and work favorites are
 * present. Every other position maps to a source that never emits, so its Completable never
 * completes.
 */
package elrilin.tripgo.onboarding

import rx.Completable
import rx.Single
import elrilin.tripgo.agenda.FavoritesStore
import elrilin.tripgo.agenda.HomeRepository
import elrilin.tripgo.onboarding2.OnboardingEvent
import elrilin.tripgo.onboarding2.OnboardingFlow

open class OnboardingCompletion(
        private val homeRepository: HomeRepository,
        private val workRepository: FavoritesStore,
        private val logEventEnterIfNew: OnboardingFlow
) {

    fun completionFor(position: OnboardingPosition): Completable {
        return when (position) {
            OnboardingPosition.Welcome -> Single.just(OnboardingEvent.Congratulations)
            OnboardingPosition.Transports -> Single.just(OnboardingEvent.ModePicker)
            OnboardingPosition.Priorities -> Single.just(OnboardingEvent.Priorities)
            // Each favorite counts as set when its repository emits a present value.
            OnboardingPosition.HomeAndWork -> homeRepository.observeHomeOptional().map { it.getOrNull() != null }
                    .zipWith(workRepository.observeWorkOptional().map { it.getOrNull() != null }) {
                // zipWith pairs a home value with a work value before choosing an event.
                homeSelected: Boolean, workSelected: Boolean ->
                    when {
                        // For example, home present with work absent gives HomeSet, and both
                        // absent fall through to NoFavoritesSet.
                        homeSelected && workSelected -> OnboardingEvent.BothAddressesSet
                        homeSelected && !workSelected -> OnboardingEvent.HomeSet
                        !homeSelected && workSelected -> OnboardingEvent.WorkSet
                        else -> OnboardingEvent.NoFavoritesSet
                    } }
            else -> rx.Observable.never<OnboardingEvent>().toSingle()
        }.flatMapObservable<Unit> { event -> logEventEnterIfNew.handleNext(event).toObservable() }
                .toCompletable()
    }

}
