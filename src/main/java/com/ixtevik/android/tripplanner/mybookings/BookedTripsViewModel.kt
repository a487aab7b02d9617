/*
 * Loads the trip groups for the urls passed in a Bundle and wraps each one in a view model that
 * reports clicks to tripClicks. It then replaces the bindable bookedTrips list on the main thread,
 * while isLoading tracks the request.
 */
package com.ixtevik.android.tripplanner.mybookings

import android.os.Bundle
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableList
import com.ixtevik.android.tripplanner.coreutils.trackExecuting
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.PublishSubject
import elrilin.tripkit.routing.TripGroup

class BookedTripsViewModel(
        private val bookedTripsRepository: BookedTripsRepository
) {

    val isLoading = ObservableBoolean()
    val bookedTrips: ObservableList<TripGroupViewModel> = ObservableArrayList<TripGroupViewModel>()
    val tripClicks: PublishSubject<TripGroup> = PublishSubject.create<TripGroup>()
    private var tripUrls = listOf<String>()

    fun restoreArguments(args: Bundle) {
        // Must run before loadBookedTrips, or the url list stays empty; throws if the bundle has
        // no "tripUrls".
        tripUrls = args.getStringArrayList("tripUrls")!!
    }

    fun loadBookedTrips(): Observable<List<TripGroupViewModel>> {
        return bookedTripsRepository.fetchTrips(tripUrls)
                .map { TripGroupViewModel(it, tripClicks) }
                .toList()
                .trackExecuting { isLoading.set(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { tripGroupViewModels: List<TripGroupViewModel> ->
                    bookedTrips.clear(); bookedTrips.addAll(tripGroupViewModels)
                }
    }
}
