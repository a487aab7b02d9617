/*
 * Turns the user's ConfigSettings into a ConfigDto, flattening wrapped values to plain numbers and
 * the weighting settings to their profile string.
 */
package elrilin.tripgo.data.agenda

import elrilin.tripgo.settings.ConfigSettings

internal fun ConfigSettings.toConfigDto(): ConfigDto {
    return ConfigDtoFactory.create(
        "11",
        this.maxTransitTime.minutes,
        this.walkSpeed.value,
        this.cycleSpeed.value,
        this.concession,
        this.wheelchair,
        this.weightingSettings.toWeightingProfileDto()
    )
}
