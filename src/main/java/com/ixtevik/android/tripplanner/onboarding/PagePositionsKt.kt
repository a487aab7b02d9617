/*
 * Helpers over a PagePositionSource that give the page count and look up between positions and
 * indices.
 */
package com.ixtevik.android.tripplanner.onboarding

import elrilin.tripgo.onboarding.OnboardingPosition

val PagePositionSource.totalPositions: Int get() = pagePositions.size

fun OnboardingPosition.toInt(getPagePositions: PagePositionSource): Int? =
  getPagePositions.pagePositions.firstOrNull { it.second == this }?.first

/**
 * Takes the first matching pair; an unknown index makes the !! throw, whereas toInt returns null.
 */
fun pageForPosition(position: Int, getPagePositions: PagePositionSource) =
  getPagePositions.pagePositions.firstOrNull { it.first == position }?.second!!
