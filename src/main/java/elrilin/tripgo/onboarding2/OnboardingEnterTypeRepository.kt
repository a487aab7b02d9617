/*
 * Declares RxJava reactive access to per-event shown flags and the last onboarding event reached.
 */
package elrilin.tripgo.onboarding2

import rx.Completable
import rx.Single

interface OnboardingEnterTypeRepository{
    fun setShown(event: OnboardingEvent, shown: Boolean): Completable
    fun getLastEvent(): Single<OnboardingEvent>
    fun isShown(event: OnboardingEvent): Single<Boolean>
}
