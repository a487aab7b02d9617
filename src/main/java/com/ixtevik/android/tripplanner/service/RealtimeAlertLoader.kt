/*
 * Replaces a trip service's alert list with whatever the alert store holds under the service's id
 * converted to a string.
 */
package com.ixtevik.android.tripplanner.service

import com.ixtevik.android.tripplanner.model.TripService
import elrilin.tripgo.alerts.AlertStore

class RealtimeAlertLoader(private val realtimeAlertRepository: AlertStore) {

    fun refreshAlerts(service: TripService) {
        val alerts = realtimeAlertRepository.getAlerts(service.getId().toString())
        with (service) {
            // The list is reset first, so a null lookup leaves an empty list rather than stale
            // alerts.
            setAlerts(ArrayList())

            if (alerts != null) {
                for (alert in alerts) {
                    getAlerts().add(alert)
                }
            }
        }
    }

}
