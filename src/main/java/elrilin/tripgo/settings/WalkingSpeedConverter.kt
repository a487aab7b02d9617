/*
 * Maps a stored integer code back to its WalkingSpeed, matching each enum's value: 2 gives Fast,
 * and any code outside 0 to 2, such as -1, throws IllegalArgumentException.
 */
package elrilin.tripgo.settings

object WalkingSpeedConverter {
    @JvmStatic
    fun fromValue(value: Int): WalkingSpeed {
        return when (value) {
            0 -> WalkingSpeed.Slow
            1 -> WalkingSpeed.Medium
            2 -> WalkingSpeed.Fast
            else -> throw IllegalArgumentException("Unable to convert to WalkingSpeed for $value.")
        }
    }
}
