/*
 * Enumerates onboarding positions, and completionFor gives a never-emitting event for SignIn and
 * WrongPosition.
 */
package elrilin.tripgo.onboarding

enum class OnboardingPosition {
    Welcome,
    SignIn,
    HomeAndWork,
    Transports,
    Priorities,
    WrongPosition
}
