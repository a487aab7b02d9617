/*
 * Decides the first screen at launch by combining the home selection from HomeFavoriteStore with
 * the stored walkthroughs flag. Zipping makes routing wait for one value from each source. It then
 * switches to the main scheduler and calls one of the two callbacks.
 */
package com.ixtevik.android.tripplanner.launch

import rx.Scheduler
import rx.Single
import rx.functions.Func2
import elrilin.tripgo.onboarding.HomeFavoriteStore

class LaunchViewModel(
    private val isOnboardingFinishedRepository: HomeFavoriteStore,
    private val oldOnboardingSeenRepository: LaunchPreferences,
    private val mainScheduler: Scheduler
) {

    fun routeOnLaunch(launchOnboarding: () -> Unit, launchMain: () -> Unit) {
        Single.zip(
            isOnboardingFinishedRepository.observeHomeSelection().toSingle(),
            oldOnboardingSeenRepository.hasSeenWalkthroughs(),
            OnboardingCompletionCombiner
        )
            .observeOn(mainScheduler)
            .subscribe { isOnboardingFinished ->
                if (isOnboardingFinished) {
                    launchMain()
                } else {
                    launchOnboarding()
                }
            }
    }

    /**
     * Either signal is enough: false and true yields true, so the main route is taken.
     */
    private object OnboardingCompletionCombiner : Func2<Boolean, Boolean, Boolean> {
        override fun call(isOnboardingFinished: Boolean, isOldOnboardingSeen: Boolean) =
            isOnboardingFinished || isOldOnboardingSeen
    }

}
