/*
 * Starting values for a date-time picker, with separate origin and destination time zones.
 */
package com.ixtevik.android.tripplanner.trip.planning

internal data class TimePickerRequest(
        val originTimeZone: String,
        val destinationTimeZone: String,
        val initialTimeInMillis: Long,
        val initialTimeType: Int)
