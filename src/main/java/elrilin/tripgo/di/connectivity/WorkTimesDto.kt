/*
 * Holds the raw work time and work days preference strings; either may be null.
 */
package elrilin.tripgo.di.connectivity

data class WorkTimesDto(
    val time: String?,
    val days: String?
)
