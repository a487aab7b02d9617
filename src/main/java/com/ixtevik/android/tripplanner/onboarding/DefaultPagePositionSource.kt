/*
 * Supplies the fixed onboarding order, pairing page indices 0 to 3 with Welcome, HomeAndWork,
 * Transports and Priorities.
 */
package com.ixtevik.android.tripplanner.onboarding

import elrilin.tripgo.onboarding.OnboardingPosition

class DefaultPagePositionSource : PagePositionSource {
  override val pagePositions = listOf(
    0 to OnboardingPosition.Welcome,
    1 to OnboardingPosition.HomeAndWork,
    2 to OnboardingPosition.Transports,
    3 to OnboardingPosition.Priorities
  )
}
