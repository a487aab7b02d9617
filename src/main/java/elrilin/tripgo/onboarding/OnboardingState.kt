/*
 * Sealed base for onboarding states, so every subclass must be declared in this package and
 * module.
 */
package elrilin.tripgo.onboarding

sealed class OnboardingState
