/*
 * Fetches a saved TripGroup, whose id is the URI's last path segment, through TripRouteFetcher.
 */
package com.ixtevik.android.tripplanner.appindexingresolver

import android.net.Uri
import com.ixtevik.android.tripplanner.service.TripRouteFetcher
import javax.inject.Provider
import rx.Observable
import elrilin.tripkit.routing.TripGroup

open class SavedTripResolver(private val querySavedTrip: Provider<TripRouteFetcher>) {
  open fun resolveSavedTrip(data: Uri?): Observable<TripGroup> {
    val pathSegments = data?.pathSegments ?: emptyList()

    // Example: /trip/abc gives [trip, abc], so abc is fetched, while /abc or a null URI yields an
    // empty Observable.
    return if (pathSegments.size > 1) {
      // The saved trip id is the last path segment.
      val savedId = pathSegments[pathSegments.size - 1]
      querySavedTrip.get().fetchTrip(savedId)
    } else {
      Observable.empty()
    }
  }
}
