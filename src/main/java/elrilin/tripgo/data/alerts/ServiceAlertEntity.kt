/*
 * Holds one service alert linked to a service trip, with optional text, link, icon, location and
 * action, plus timestamps held as Long values.
 */
package elrilin.tripgo.data.alerts

data class ServiceAlertEntity(
    val alertId: String,
    val serviceTripId: String,
    val title: String,
    val remoteHashCode: Long,
    val severity: String,
    val text: String?,
    val url: String?,
    val remoteIcon: String?,
    val location: AlertLocationEntity?,
    val lastUpdated: Long,
    val fromDate: Long,
    val action: AlertActionEntity?
)
