/*
 * Chooses the single most severe alert from a possibly null list, preferring severity "alert" over
 * "warning" and returning null when neither appears.
 */
package com.ixtevik.android.tripplanner.trip.details.factory

import com.elrilin.android.common.model.RealtimeAlert

object AlertPicker {
    @JvmStatic
    fun pickSeverityAlert(alerts: List<RealtimeAlert>?): RealtimeAlert? {
        val visibleAlerts = alerts ?: emptyList()

        // Scanned first, so for a list [warning, alert] the alert is returned despite its later
        // position.
        val hasErrorAlert = visibleAlerts.firstOrNull { it.severity() == "alert" }
        if (hasErrorAlert != null) {
            return hasErrorAlert
        }

        val hasWarningAlert = visibleAlerts.firstOrNull { it.severity() == "warning" }
        if (hasWarningAlert != null) {
            return hasWarningAlert
        }

        // neither an alert nor a warning was found
        return null
    }
}
