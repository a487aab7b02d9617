/*
 * Maps a stored integer code back to its CyclingSpeed, matching each enum's value: 1 gives Medium,
 * and any code outside 0 to 2, such as 3, throws IllegalArgumentException.
 */
package elrilin.tripgo.settings

object CyclingSpeedConverter {
    @JvmStatic
    fun fromValue(value: Int): CyclingSpeed {
        return when (value) {
            0 -> CyclingSpeed.Slow
            1 -> CyclingSpeed.Medium
            2 -> CyclingSpeed.Fast
            else -> throw IllegalArgumentException("Unable to convert to CyclingSpeed for $value.")
        }
    }
}
