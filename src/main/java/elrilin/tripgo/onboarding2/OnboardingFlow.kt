/*
 * Emits one OnboardingAction analytics event the first time a step is reached, pairing it with the
 * repository's last event, then marks the step shown so repeat visits complete silently.
 */
package elrilin.tripgo.onboarding2

import rx.Completable

/**
 * Tracks the transitions between the events of the onboarding flow.
 */
open class OnboardingFlow(private val eventTracker: EventTracker, private val onboardingEnterTypeRepository: OnboardingEnterTypeRepository) {
    open fun handleNext(next: OnboardingEvent) : Completable{
        //Only log the first appearance.
        return onboardingEnterTypeRepository.isShown(next).flatMapCompletable {
            if(it){
                Completable.complete()
            } else{
                // setShown is chained after tracking, so a failed lookup or track leaves the step
                // unshown.
                onboardingEnterTypeRepository.getLastEvent().flatMapCompletable {
                    lastEvent ->
                    Completable.fromAction({eventTracker.track(AnalyticsEvent.OnboardingAction(lastEvent, next))})
                }.andThen(onboardingEnterTypeRepository.setShown(next, true))
            }
        }
    }
}
