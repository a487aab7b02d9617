package elrilin.tripgo.data.alerts

import io.reactivex.Single

interface ServiceAlertsDao {
    /**
     * Find alerts by relative service trip id
     */
    fun findByServiceTripId(serviceTripId: String): Single<MutableList<ServiceAlertEntity>>

    /**
     * Saving and deleting take whole entities, not only their ids.
     */
    fun saveAlerts(alerts: List<ServiceAlertEntity>)

    fun deleteAlerts(alerts: List<ServiceAlertEntity>)
}
