/*
 * Contract for keeping realtime alerts per trip, marking them read by id, and observing new ones.
 */
package elrilin.tripgo.alerts

import com.elrilin.android.common.model.RealtimeAlert

import rx.Observable

interface AlertStore {
    fun getAlerts(tripId: String): List<RealtimeAlert>
    fun markAlertsRead(tripId: String, alertIds: List<Long>)
    fun observeAlert(tripId: String): Observable<RealtimeAlert>
    fun saveAlerts(newAlerts: List<RealtimeAlert>)
}
