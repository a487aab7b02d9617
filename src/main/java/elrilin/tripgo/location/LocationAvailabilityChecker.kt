/*
 * Synchronous yes-or-no query for whether location can currently be obtained.
 */
package elrilin.tripgo.location

interface LocationAvailabilityChecker {
    fun isLocationAvailable(): Boolean
}
