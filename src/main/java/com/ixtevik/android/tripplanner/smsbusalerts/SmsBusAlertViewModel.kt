/*
 * Builds three alert rows from string resources and publishes them through an ObservableField for
 * a list bound with ItemBinding. onItemSelected flattens the selection streams of those same three
 * instances into one stream of titles. Calling select() on any displayed row therefore reaches a
 * subscriber of onItemSelected. Because the relays never complete, the merged stream never
 * completes either.
 */
package com.ixtevik.android.tripplanner.smsbusalerts

import android.content.res.Resources
import androidx.databinding.ObservableField
import com.ixtevik.android.tripplanner.BR
import com.ixtevik.android.tripplanner.R
import me.tatarka.bindingcollectionadapter2.ItemBinding
import rx.Observable

/**
 * resources is only read while the properties are initialised and is not stored.
 */
class SmsBusAlertViewModel (
    resources: Resources
) {

    /**
     * Each row inflates R.layout.sms_bus_alert with its SmsBusAlertItemViewModel set as the
     * BR.viewModel binding variable.
     */
    val itemBinding = ItemBinding.of<SmsBusAlertItemViewModel>(BR.viewModel, R.layout.sms_bus_alert)
    /*
     * Content
     */

    private val alerts = listOf(
        SmsBusAlertItemViewModel(SmsBusAlertInfo(resources.getString(R.string.b993), resources.getString(R.string.wynyard_express))),
        SmsBusAlertItemViewModel(SmsBusAlertInfo(resources.getString(R.string.b994), resources.getString(R.string.epping_connect))),
        SmsBusAlertItemViewModel(SmsBusAlertInfo(resources.getString(R.string.b998), resources.getString(R.string.optus_macquarie_centre_connect)))
    )

    // All alerts
    private val allAlerts = listOf(
        SmsBusAlertItemViewModel(SmsBusAlertInfo(resources.getString(R.string.b992))),
        SmsBusAlertItemViewModel(SmsBusAlertInfo(resources.getString(R.string.b993), resources.getString(R.string.wynyard_express))),
        SmsBusAlertItemViewModel(SmsBusAlertInfo(resources.getString(R.string.b994), resources.getString(R.string.epping_connect))),
        SmsBusAlertItemViewModel(SmsBusAlertInfo(resources.getString(R.string.b997))),
        SmsBusAlertItemViewModel(SmsBusAlertInfo(resources.getString(R.string.b998), resources.getString(R.string.optus_macquarie_centre_connect)))
    )

    // List of items
    val items = ObservableField<List<SmsBusAlertItemViewModel>>(alerts)

    /*
     * Events
     */

    // Events from alerts
    val onItemSelected: Observable<String> = Observable.from(alerts).flatMap({ it.onSmsBusAlertInfoSelectedObservable })
}
