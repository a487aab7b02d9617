/*
 * Groups a timetable entry's service trip, service name, stop code and real-time status.
 */
package elrilin.tripgo.factory

import com.elrilin.android.common.model.RealTimeStatus

data class TimetableEntryProperties(
    val serviceTripId: String,
    val serviceName: String,
    val stopCode: String,
    val realtimeStatus: RealTimeStatus
)
