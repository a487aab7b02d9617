package elrilin.tripgo.settings

import org.joda.time.Period

/**
 * The user's routing settings, sent with each agenda and waypoint request.
 */
data class ConfigSettings(
    val maxTransitTime: Period,
    val walkSpeed: WalkingSpeed,
    val cycleSpeed: CyclingSpeed,
    val concession: Boolean,
    val wheelchair: Boolean,
    val weightingSettings: WeightingSettings
)
