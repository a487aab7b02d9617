/*
 * Wraps a calorie cost as a single float in its own type.
 */
package elrilin.tripgo.agenda

data class CalorieCost(val value: Float)
