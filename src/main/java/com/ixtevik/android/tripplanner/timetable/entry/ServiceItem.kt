/*
 * Declares what a timetable row exposes for data binding. It holds observable fields for the
 * texts, colour, mode and opacity, view models of the VehicleViewModel, WheelchairViewModel and
 * AlertsViewModel types, and a tap notifier that carries the row's service. setService fills all
 * of these from one service in the given time zone, so a bound layout changes through the
 * observables without being rebound.
 */
package com.ixtevik.android.tripplanner.timetable.entry

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import com.ixtevik.android.tripplanner.model.TripService
import com.ixtevik.android.tripplanner.trip.details.factory.AlertsViewModel
import com.ixtevik.android.tripplanner.trip.details.factory.VehicleViewModel
import com.ixtevik.android.tripplanner.trip.details.factory.WheelchairViewModel
import com.ixtevik.android.tripplanner.util.TapNotifier
import elrilin.tripkit.routing.ModeInfo
import org.joda.time.DateTimeZone

/**
 * One departure row of a timetable, as the timetable entry layouts bind it.
 */
interface ServiceItem {
    val tripService: TripService?
    val titleText: ObservableField<String>
    val titleBackground: ObservableField<Drawable>
    val timeText: ObservableField<String>
    val descriptionText: ObservableField<String>
    val durationText: ObservableField<String>
    val statusColor: ObservableInt
    val statusBarVisible: ObservableBoolean
    val modeInfo: ObservableField<ModeInfo>
    val alpha: ObservableFloat
    val tripDetailsMode: VehicleViewModel
    val occupancy: WheelchairViewModel
    val status: AlertsViewModel
    val clickNotifier: TapNotifier<TripService>

    fun setService(service: TripService, timeZone: DateTimeZone)
}
