/*
 * Builds a calendar insert intent for a trip after first fetching the trip's save URL
 * asynchronously. The fetch result is reduced to its url string and passed to the intent factory.
 * A fetch error ends the stream without emitting an intent.
 */
package com.ixtevik.android.tripplanner.tripresult.calendar

import android.content.Intent
import com.ixtevik.android.tripplanner.feedback.SaveUrlFetcher
import rx.Observable
import elrilin.tripkit.routing.Trip

open class AddToCalendarInteractor constructor(private val getAddCalendarEventIntent: CalendarEventIntentFactory, private val saveUrlFetcher: SaveUrlFetcher) {
  open fun createAddEventIntent(trip: Trip): Observable<Intent> {
    return saveUrlFetcher.fetchAsync(trip.saveUrl)
        .map { it.url }
        .flatMap { getAddCalendarEventIntent.createIntent(trip, it) }
  }
}
