/*
 * Marks onboarding finished by saving a true selection, then tracks an end action for the last
 * enter event, then tracks a FiltersChanged event built from four flags. Each step waits for the
 * previous one to complete. Subscription happens on the io scheduler, and finishOnboarding returns
 * without waiting for any step.
 */
package elrilin.tripgo.onboarding

import rx.Completable
import rx.Observable
import rx.functions.Func4
import rx.schedulers.Schedulers
import elrilin.tripgo.agenda.FavoritesStore
import elrilin.tripgo.agenda.FavoriteWork
import elrilin.tripgo.agenda.Home
import elrilin.tripgo.agenda.HomeRepository
import elrilin.tripgo.onboarding2.AnalyticsEvent
import elrilin.tripgo.onboarding2.EventTracker
import elrilin.tripgo.onboarding2.OnboardingEnterTypeRepository
import elrilin.tripgo.onboarding2.OnboardingEvent
import java.util.concurrent.Callable

class FinishOnboarding(
    private val isOnboardingFinishedRepository: HomeFavoriteStore,
    private val onboardingUserBehaviorsRepository: HomeAndWorkFavoriteStore,
    private val homeRepository: HomeRepository,
    private val workRepository: FavoritesStore,
    private val onboardingEnterTypeRepository: OnboardingEnterTypeRepository,
    private val eventTracker: EventTracker
) {

    fun finishOnboarding() {
        isOnboardingFinishedRepository.saveHomeSelection(true)
                .andThen(onboardingEnterTypeRepository.getLastEvent().flatMapCompletable {
                    // Each event from getLastEvent is tracked as an action paired with
                    // OnboardingEvent.End before the flag stream starts.
                    Completable.fromCallable(Callable { eventTracker.track(AnalyticsEvent.OnboardingAction(it, OnboardingEvent.End)) })
                })
                // Reports which settings the user touched during onboarding
                .andThen(Observable.combineLatest(onboardingUserBehaviorsRepository.observeWork(),
                        onboardingUserBehaviorsRepository.observeHome(),
                        homeRepository.observeHome().exists(HomeSelectedFilter),
                        workRepository.observeWork().exists(WorkSelectedFilter),
                        OnboardingStateCombiner))
                .subscribeOn(Schedulers.io())
                .subscribe { eventTracker.track(it) }
    }

    /**
     * Accepts any Home, so exists emits true at the first home and false only if the stream
     * completes with none.
     */
    object HomeSelectedFilter : (Home) -> Boolean {
        override fun invoke(home: Home): Boolean = true
    }

    object WorkSelectedFilter : (FavoriteWork) -> Boolean {
        override fun invoke(work: FavoriteWork): Boolean = true
    }

    /**
     * Arguments arrive in combineLatest's source order: work flag, home flag, home exists, work
     * exists. Nothing is emitted until all four have a value, and each later change then yields a
     * new event.
     */
    object OnboardingStateCombiner : Func4<Boolean, Boolean, Boolean, Boolean, AnalyticsEvent.FiltersChanged> {
        override fun call(didChangeModes: Boolean, didChangePriorities: Boolean, hasHome: Boolean, hasWork: Boolean): AnalyticsEvent.FiltersChanged {
            return AnalyticsEvent.FiltersChanged(didChangeModes, didChangePriorities, hasHome, hasWork)
        }

    }
}
