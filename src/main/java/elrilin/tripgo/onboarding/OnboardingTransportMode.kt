/*
 * Holds one transport mode's display data and whether it is included, with value-based equality.
 */
package elrilin.tripgo.onboarding

data class OnboardingTransportMode(
    val id: String,
    val title: String,
    val color: Int,
    val iconId: String?,
    val isIncluded: Boolean
)
