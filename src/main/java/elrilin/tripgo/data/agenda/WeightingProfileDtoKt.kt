/*
 * Formats weighting settings as a parenthesised, comma-separated string of price, environment,
 * hassle and time, each formatted through WeightingFormatter.
 */
package elrilin.tripgo.data.agenda

import elrilin.tripgo.settings.WeightingSettings
import elrilin.tripkit.a2brouting.WeightingFormatter

/**
 * ConfigDto receives this string as its wp argument, so changing the order changes which weight
 * sits in which position.
 */
internal fun WeightingSettings.toWeightingProfileDto() =
        "(${WeightingFormatter.format(this.price.value)}," +
                "${WeightingFormatter.format(this.environment.value)}," +
                "${WeightingFormatter.format(this.hassle.value)}," +
                "${WeightingFormatter.format(this.time.value)})"
