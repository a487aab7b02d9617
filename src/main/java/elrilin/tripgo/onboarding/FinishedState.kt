/*
 * Defines the single finished value of the sealed onboarding state.
 */
package elrilin.tripgo.onboarding

object FinishedState : OnboardingState()
