/*
 * Keeps the picker's radio, day and time in step and turns the user's choice into a bus event.
 * setTime fills the picker from a stored time, and the select methods change the mode or post the
 * result. Every conversion goes through zone() and today(), which follow the checked radio, so the
 * radio has to be set before a time is read or built.
 */
package com.ixtevik.android.tripplanner.trip.planning

import android.content.Context
import android.text.format.DateUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.elrilin.android.common.model.TimeTag
import com.elrilin.android.tripgo.deeplink.CurrentTimeSupplier
import com.squareup.otto.Bus
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days
import java.util.concurrent.TimeUnit

/**
 * The date-time picker's state: leave after (first radio) or arrive by (second radio), the day in
 * the spinner (0 is today) and the time. Leaving reads the day and time in the origin's zone,
 * arriving in the destination's; a missing zone is the default one. The chosen time is posted on
 * the bus as a [TimeSelectedEvent].
 */
class TripTimeViewModel(
        private val context: Context,
        private val bus: Bus,
        private val currentMillisProvider: CurrentTimeSupplier,
        private val defaultTimeZoneId: String) {

    /**
     * Also chooses the zone: when it is checked, the destination's zone is used.
     */
    val secondRadioChecked = ObservableBoolean()
    /**
     * The day offset from today. setTime keeps it between 0 and DAY_COUNT - 1.
     */
    val spinnerSelection = ObservableInt()
    var originTimeZone: String? = null
    var destinationTimeZone: String? = null

    /**
     * Read on every call, so flipping the radio moves later day and time reads into the other
     * zone.
     */
    private fun zone() = DateTimeZone.forID(
            (if (secondRadioChecked.get()) destinationTimeZone else originTimeZone) ?: defaultTimeZoneId)

    private fun today() = DateTime(currentMillisProvider.getCurrentTime(), zone()).withTimeAtStartOfDay()

    /** The spinner's labels: a week of days from today. */
    fun days(): List<String> = (0 until DAY_COUNT).map {
        DateUtils.formatDateTime(context, today().plusDays(it).millis,
                DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE)
    }

    /** Shows the given time and type; returns the time in the picker's zone for the time picker. */
    fun setTime(timeInMillis: Long, timeType: Int): DateTime {
        // Set first because zone() below depends on it. Any type other than leave-after checks the
        // arrive-by radio.
        secondRadioChecked.set(timeType != TimeTag.TYPE_LEAVE_AFTER)
        val time = DateTime(timeInMillis, zone())
        // The day is clamped to the spinner: a time 9 days ahead shows day 6, and a past day shows
        // day 0.
        spinnerSelection.set(maxOf(0, minOf(DAY_COUNT - 1,
                Days.daysBetween(today(), time.withTimeAtStartOfDay()).days)))
        return time
    }

    fun selectLeaveAfter() = secondRadioChecked.set(false)

    fun selectArriveBy() = secondRadioChecked.set(true)

    /** Posts the spinner's day at this hour and minute, as leave-after or arrive-by. */
    fun selectTime(hour: Int, minute: Int) {
        // For example, day 2 at 14:30 is today's start plus 2 days, at 14:30 in the picker's zone,
        // sent as epoch seconds.
        val secs = TimeUnit.MILLISECONDS.toSeconds(
                today().plusDays(spinnerSelection.get()).withTime(hour, minute, 0, 0).millis)
        bus.post(TimeSelectedEvent(
                if (secondRadioChecked.get()) TimeTag.createForArriveBy(secs) else TimeTag.createForLeaveAfter(secs)))
    }

    /**
     * Ignores the radio and the spinner.
     */
    fun selectNow() = bus.post(TimeSelectedEvent(TimeTag.createForLeaveNow()))

    companion object {
        const val DAY_COUNT = 7
    }
}
