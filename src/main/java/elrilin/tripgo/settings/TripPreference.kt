/*
 * Five trip preference weights, each defaulting to 50 and checked on construction to lie between 0
 * and 100.
 */
package elrilin.tripgo.settings

sealed class TripPreference(private val value: Int) {

    /**
     * Runs for every subclass, so Budget(101) or Time(-1) throws IllegalArgumentException.
     */
    init {
        require(value in 0..100) { "Value must be in range of 0 to 100. Found: $value." }
    }

    data class Budget(val value: Int = 50) : TripPreference(value)

    data class Time(val value: Int = 50) : TripPreference(value)

    data class Environment(val value: Int = 50) : TripPreference(value)

    data class Convenience(val value: Int = 50) : TripPreference(value)

    data class Exercise(val value: Int = 50) : TripPreference(value)
}
