/*
 * Fills a row's observables from one service each time setService is called, so one item can be
 * refilled in place. The countdown comes from ServiceTitleText, the time line from
 * ServiceSubTitleText and the status line from RealtimeText. The wheelchair and alerts view models
 * are updated last. A runtime failure partway through goes to the error listener: fields set
 * before it keep their new values, and later ones keep their old values.
 */
package com.ixtevik.android.tripplanner.timetable.entry

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.model.TripService
import com.ixtevik.android.tripplanner.trip.details.factory.AlertsViewModel
import com.ixtevik.android.tripplanner.trip.details.factory.VehicleViewModel
import com.ixtevik.android.tripplanner.trip.details.factory.WheelchairViewModel
import com.ixtevik.android.tripplanner.util.TapNotifier
import elrilin.tripgo.errors.ErrorListener
import elrilin.tripkit.routing.ModeInfo
import org.joda.time.DateTimeZone

/**
 * A departure row: the countdown (dimmed once the service has left), its times, real-time text,
 * colour bar, mode, wheelchair access and alerts.
 */
class ServiceItemImpl(
    private val context: Context,
    override val tripDetailsMode: VehicleViewModel,
    override val occupancy: WheelchairViewModel,
    override val status: AlertsViewModel,
    private val serviceTitleText: ServiceTitleText,
    private val serviceSubTitleText: ServiceSubTitleText,
    private val realtimeText: RealtimeText,
    private val errorListener: ErrorListener
) : ServiceItem {
    /**
     * Set before the try block, so a tap reports the newest service even when filling its fields
     * fails.
     */
    override var tripService: TripService? = null
    override val titleText = ObservableField<String>()
    override val titleBackground = ObservableField<Drawable>()
    override val timeText = ObservableField<String>()
    override val descriptionText = ObservableField<String>()
    override val durationText = ObservableField<String>()
    override val statusColor = ObservableInt()
    override val statusBarVisible = ObservableBoolean(false)
    override val modeInfo = ObservableField<ModeInfo>()
    override val alpha = ObservableFloat(1f)
    /**
     * The notifier reads tripService at tap time, so a tap before any setService throws on the !!.
     */
    override val clickNotifier = TapNotifier.create { tripService!! }

    override fun setService(service: TripService, timeZone: DateTimeZone) {
        tripService = service
        try {
            // Minutes truncate toward zero. A service 30 seconds past gives 0 and is not yet
            // dimmed; it is dimmed only from a full minute past.
            val departed = serviceTitleText.minutesUntil(service, System.currentTimeMillis()) < 0
            titleText.set(serviceTitleText.getText(service, System.currentTimeMillis()))
            titleBackground.set(ContextCompat.getDrawable(context,
                if (departed) R.drawable.v4_shape_rect_cancelled else R.drawable.v4_shape_btn_positive_normal))
            alpha.set(if (departed) 0.5f else 1f)
            timeText.set(serviceSubTitleText.getText(context, service, timeZone))
            // Falls back to the service name when there is no direction.
            descriptionText.set(service.direction ?: service.serviceName)
            durationText.set(realtimeText.getText(context, service, timeZone))
            // Black and white bars are hidden, as on the stop's other rows.
            val color = service.serviceColor?.let { Color.rgb(it.red, it.green, it.blue) }
            // A colour of (0, 0, 0) equals Color.BLACK and hides the bar. No colour at all gives
            // null, which hides the bar and stores 0.
            statusBarVisible.set(color != null && color != Color.BLACK && color != Color.WHITE)
            statusColor.set(color ?: 0)
            modeInfo.set(service.modeInfo)
            occupancy.bind(service)
            status.updateAlerts(service.alerts)
        } catch (e: RuntimeException) {
            // The exception is reported, not rethrown, so setService never passes a
            // RuntimeException to its caller.
            errorListener.onError(e)
        }
    }
}
