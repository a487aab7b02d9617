/*
 * Wraps ImmutableConfigDto.create so that ConfigDto values are built through one entry point,
 * passing every argument through unchanged and in the same order.
 */
package elrilin.tripgo.data.agenda

internal object ConfigDtoFactory {
    /**
     * Only v is marked required; every other parameter is nullable and is forwarded as given,
     * including null.
     */
    fun create(v: String,  // required
               maxTransitTime: Int?,
               walkSpeed: Int?,
               cycleSpeed: Int?,
               conc: Boolean?,
               wheelchair: Boolean?,
               wp: String?): ConfigDto =
            ImmutableConfigDto.create(v,
                    maxTransitTime,
                    walkSpeed,
                    cycleSpeed,
                    conc,
                    wheelchair,
                    wp)
}
