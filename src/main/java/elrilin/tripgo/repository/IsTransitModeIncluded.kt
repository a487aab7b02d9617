/*
 * Immutable pairing of a transit mode id with its inclusion flag.
 */
package elrilin.tripgo.repository

data class IsTransitModeIncluded(val transitModeId: String, val isIncluded: Boolean)
