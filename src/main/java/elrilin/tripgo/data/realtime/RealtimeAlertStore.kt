/*
 * Keeps realtime alerts in memory, indexed by remote hash code, and links each id to a list of
 * those hash codes. getAlerts and observeAlert both read alerts through that link, so an id sees
 * nothing until markAlertsRead has run for it.
 */
package elrilin.tripgo.data.realtime

import com.jakewharton.rxrelay.PublishRelay
import com.elrilin.android.common.model.RealtimeAlert
import rx.Observable
import elrilin.tripgo.alerts.AlertStore

class RealtimeAlertStore : AlertStore {
  private val alertsById = LinkedHashMap<Long, RealtimeAlert>()
  private val alertHashCodesById = LinkedHashMap<String, List<Long>>()
  private val alertSubject: PublishRelay<Pair<Long, RealtimeAlert>> = PublishRelay.create()

  override fun saveAlerts(alerts: List<RealtimeAlert>) {
    for (alert in alerts) {
      alertsById[alert.remoteHashCode()] = alert
      alertSubject.call(Pair(alert.remoteHashCode(), alert))
    }
  }

  override fun markAlertsRead(id: String, alertHashCodes: List<Long>) {
    // Replaces any earlier list for the id.
    alertHashCodesById[id] = alertHashCodes
  }

  override fun getAlerts(id: String): List<RealtimeAlert> {
    // Empty if the id was never marked; hash codes with no saved alert are dropped.
    return alertHashCodesById[id]?.mapNotNull { alertsById[it] }.orEmpty()
  }

  override fun observeAlert(id: String): Observable<RealtimeAlert> {
    // Only alerts saved after subscribing arrive here. The id's mapping is checked again at each
    // emission.
    return alertSubject.asObservable()
        .filter { alertHashCodesById[id]?.contains(it.first) ?: false }
        .map { it.second }
  }
}
