/*
 * Works out the onboarding state from the observed modes. Each value is mapped to a page position
 * with pageForPosition; if that returns null, the `!!` makes the Single fail with a
 * NullPointerException. Any position other than HomeAndWork gives CanNext. For HomeAndWork, the
 * result is CanNext when home or work is supported; otherwise it is FinishedState if any home or
 * work exists, and CannotNext if none does.
 */
package com.ixtevik.android.tripplanner.onboarding

import rx.Single
import elrilin.tripgo.onboarding.CanNext
import elrilin.tripgo.onboarding.CannotNext
import elrilin.tripgo.onboarding.FinishedState
import elrilin.tripgo.onboarding.HasHomeOrWork
import elrilin.tripgo.onboarding.IsHomeOrWorkSupported
import elrilin.tripgo.onboarding.ModeCountSource
import elrilin.tripgo.onboarding.OnboardingPosition
import elrilin.tripgo.onboarding.OnboardingState

open class PagePositionUseCase(
    private val currentPagePositionRepository: ModeCountSource,
    private val hasAnySupportedHomeOrSupportedWork: IsHomeOrWorkSupported,
    private val getPagePositions: PagePositionSource,
    private val hasAnyHomeOrWork: HasHomeOrWork
) {
    open fun observePagePosition(): Single<OnboardingState> {
        return currentPagePositionRepository.observeModes()
            .map { pageForPosition(it, getPagePositions)!! }
            .flatMap { position ->
                if (position == OnboardingPosition.HomeAndWork) {
                    hasAnySupportedHomeOrSupportedWork.isHomeOrWorkSupported()
                        .flatMap { supported ->
                            if (supported) {
                                Single.just<OnboardingState>(CanNext(position))
                            } else {
                                hasAnyHomeOrWork.hasHomeOrWork().map {
                                    if (it) {
                                        FinishedState
                                    } else {
                                        CannotNext
                                    }
                                }
                            }
                        }
                } else {
                    Single.just<OnboardingState>(CanNext(position))
                }
            }
    }
}
