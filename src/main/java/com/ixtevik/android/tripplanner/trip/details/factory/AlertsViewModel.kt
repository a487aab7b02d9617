/*
 * Holds observable title, icon and visibility state for an alerts banner, recomputed in full on
 * each updateAlerts call, and forwards banner clicks to subscribers of showAlertObservable.
 */
package com.ixtevik.android.tripplanner.trip.details.factory

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.ixtevik.android.tripplanner.R
import com.jakewharton.rxrelay.PublishRelay
import com.elrilin.android.common.model.RealtimeAlert
import rx.Observable

open class AlertsViewModel(private val context: Context) {
    /**
     * A PublishRelay emits only to current subscribers, so a click made while nobody subscribes is
     * dropped.
     */
    private val showAlertRelay = PublishRelay.create<Unit>()


    open val showAlertObservable: Observable<Unit> = showAlertRelay.asObservable()
    val title = ObservableField<String>()
    val hasAlerts = ObservableBoolean(false)
    val icon = ObservableField<Drawable>()

    open fun updateAlerts(alerts: List<RealtimeAlert>?) {
        hasAlerts.set(alerts != null && !alerts.isEmpty())

        val visibleAlerts = alerts ?: emptyList()

        val alertsCount = visibleAlerts.size
        // One alert shows its own title; zero or several show a count, so three alerts give "3 "
        // plus the alerts string, and an empty or null list gives "0 " plus it.
        if (visibleAlerts.size == 1) {
            title.set(visibleAlerts.first().title())
        } else {
            title.set(alertsCount.toString() + " " + context.getString(R.string.alerts))
        }

        var severityAlert = AlertPicker.pickSeverityAlert(alerts)
        // The icon becomes null when no alert or warning is picked; severity "alert" gets the red
        // overlay, and the only other case that reaches this point, "warning", gets yellow.
        icon.set(severityAlert?.let {
                // selects alert icon
                val alertIcon = if (it.severity() == "alert")
                    R.drawable.ic_alert_red_overlay
                else
                    R.drawable.ic_alert_yellow_overlay
                return@let ContextCompat.getDrawable(context, alertIcon)
            }
        )
    }

    fun onAlertClicked() {
        showAlertRelay.call(Unit)
    }
}
