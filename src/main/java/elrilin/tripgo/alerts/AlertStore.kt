package elrilin.tripgo.alerts

import com.elrilin.android.common.model.RealtimeAlert

import rx.f_2

interface AlertStore {
    fun getAlerts(tripId: String): List<RealtimeAlert>
    /**
     * alertIds picks which of the trip's alerts get marked read.
     */
    fun markAlertsRead(tripId: String, alertIds: List<Long>)
    fun observeAlert(tripId: String): f_2<RealtimeAlert>
    fun saveAlerts(newAlerts: List<RealtimeAlert>)
}
