/*
 * Builds a calendar insert intent prefilled with a trip's start and end times, a fixed title, a
 * description and a location. The intent is created eagerly and emitted as a single item.
 */
package com.ixtevik.android.tripplanner.tripresult.calendar

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import com.ixtevik.android.tripplanner.R
import rx.Observable
import elrilin.tripkit.routing.Trip
import elrilin.tripkit.routing.TripTimes
import elrilin.tripkit.routing.getTripSummary

open class CalendarEventIntentFactory internal constructor(private val context: Context) {
  /**
   * Times and text are computed when this method is called, not when the Observable is subscribed.
   */
  open fun createIntent(trip: Trip, saveUrl: String): Observable<Intent> {
    return Observable.just(Intent(Intent.ACTION_INSERT)
        .setData(CalendarContract.Events.CONTENT_URI)
        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, TripTimes.startDateTime(trip).millis)
        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, TripTimes.endDateTime(trip).millis)
        .putExtra(CalendarContract.Events.TITLE, context.getString(R.string.trip))
        .putExtra(CalendarContract.Events.DESCRIPTION, buildDescription(trip, saveUrl))
        .putExtra(CalendarContract.Events.EVENT_LOCATION, buildLocationText(trip)))
  }

  /**
   * Puts the save URL first, then a blank line, then the trip summary.
   */
  private fun buildDescription(trip: Trip, saveUrl: String): String {
    return saveUrl + "\n\n" + getTripSummary(trip, context)
  }

  private fun buildLocationText(trip: Trip): String {
    // If both addresses are present, the result is the formatted from-to text. If only one is
    // present, that address is used alone, and if neither is, the result is an empty string. For
    // example, a trip from a named street to an unnamed point shows just the origin.
    return if (trip.from.address.isNullOrEmpty() || trip.to.address.isNullOrEmpty()) {
      if (!trip.from.address.isNullOrEmpty()) {
        trip.from.address!!
      } else if (!trip.to.address.isNullOrEmpty()) {
        trip.to.address!!
      } else {
        ""
      }
    } else {
      context.getString(R.string._pattern_to__pattern, trip.from.address, trip.to.address)
    }
  }
}
