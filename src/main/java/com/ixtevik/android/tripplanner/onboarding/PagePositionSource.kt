/*
 * Declares an ordered list pairing each page index with an onboarding position.
 */
package com.ixtevik.android.tripplanner.onboarding

import elrilin.tripgo.onboarding.OnboardingPosition

interface PagePositionSource {
  val pagePositions: List<Pair<Int, OnboardingPosition>>
}
