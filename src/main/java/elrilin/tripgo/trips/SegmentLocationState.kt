/*
 * Result of reducing a segment to camera targets, keyed by segment id: no location, one location,
 * or a start and end pair.
 */
package elrilin.tripgo.trips

import com.elrilin.android.common.model.Location

sealed class SegmentLocationState {
    abstract val id: Long

    data class HasEmptyLocations(override val id: Long) : SegmentLocationState()

    data class HasOneLocation(override val id: Long, val location: Location) : SegmentLocationState()

    data class HasTwoLocations(
        override val id: Long,
        val start: Location,
        val end: Location) : SegmentLocationState()
}
