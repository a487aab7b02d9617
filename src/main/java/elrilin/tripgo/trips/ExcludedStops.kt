/*
 * Immutable holder for the list of excluded stop strings.
 */
package elrilin.tripgo.trips

data class ExcludedStops(val stops: List<String>)
