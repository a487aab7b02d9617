/*
 * Wraps a carbon cost as a single float in its own type.
 */
package elrilin.tripgo.agenda

data class CarbonCost(val value: Float)
