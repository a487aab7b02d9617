/*
 * Converts a transport mode paired with its included flag into the onboarding display model.
 */
package elrilin.tripgo.onboarding

import android.graphics.Color
import com.elrilin.android.common.model.TransportMode

fun Pair<TransportMode, Boolean>.toOnboardingTransportMode(): OnboardingTransportMode {
    val (transportMode, included) = this
    return OnboardingTransportMode(
        transportMode.id,
        transportMode.title,
        transportMode.color?.color ?: Color.BLACK,
        transportMode.iconId,
        included
    )
}
