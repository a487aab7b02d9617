/*
 * Three walking speeds, each with an integer code from 0 to 2.
 */
package elrilin.tripgo.settings

enum class WalkingSpeed(val value: Int) {
    Slow(0),
    Medium(1),
    Fast(2)
}
