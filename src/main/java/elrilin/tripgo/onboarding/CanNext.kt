/*
 * Onboarding state that allows advancing, carrying the current page position.
 */
package elrilin.tripgo.onboarding

data class CanNext(val currentPage: OnboardingPosition) : OnboardingState()
