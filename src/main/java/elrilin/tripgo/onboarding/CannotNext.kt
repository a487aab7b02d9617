/*
 * Data-free singleton onboarding state used when advancing is not allowed.
 */
package elrilin.tripgo.onboarding

object CannotNext : OnboardingState()
