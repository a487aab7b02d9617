/*
 * Loads the trips of one trip group and exposes them as a bindable list of title view models.
 * loadTrips reads a group id from the bundle and asks the repository for that group. It takes the
 * group's trips, sorts them with TripComparatorFunction and wraps each trip in a view model from
 * the provider. It then replaces the contents of trips on the main thread. Errors go to the
 * ErrorListener, and cancelLoading ends the stored subscription.
 */
package com.ixtevik.android.tripplanner.trip.alternatives

import android.os.Bundle
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import javax.inject.Provider
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.functions.Func1
import rx.functions.Func2
import elrilin.tripgo.errors.ErrorListener
import elrilin.tripgo.trips.TripGroupRepository
import elrilin.tripkit.routing.Trip
import elrilin.tripkit.routing.TripGroup
import elrilin.tripkit.routing.TripComparator

class TripAlternativesLoader (
                              private val tripViewModelProvider: Provider<TripTitleViewModel>,
                              private val tripGroupRepository: TripGroupRepository,
                              private val errorLogger: ErrorListener) {

    /**
     * Each emitted group clears and refills this list, so observers only ever see the trips of the
     * latest group.
     */
    val trips : ObservableList<TripTitleViewModel> = ObservableArrayList()

    private var subscription: Subscription? = null

    fun loadTrips(args: Bundle) {

        // When there is no "tripGroupId" entry, nothing is requested and trips keeps whatever it
        // already held.
        val tripGroupId = args.getString("tripGroupId")
        if(tripGroupId != null) {

            // toList can only emit after the inner Observable.from completes, and that happens
            // because the trip list is finite.
            subscription = tripGroupRepository.getTripGroup(tripGroupId)
                    .map(GroupToTripsMapper)
                    .flatMap { tripList ->
                                Observable.from(tripList)
                                        .toSortedList(TripComparatorFunction)
                                        .flatMap(TripListToObservable)
                                        .map { trip: Trip ->
                                            tripViewModelProvider.get().apply {
                                                // The provider is asked once per trip, so the list
                                                // gets one view model per trip, in departure order.
                                                setTrip(trip)
                                            }
                                        }
                                        .toList()}
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Action1<List<TripTitleViewModel>> { list ->
                        with(trips) {
                            // Clearing first means trips from an earlier emission are dropped
                            // rather than appended to.
                            clear()
                            addAll(list!!)
                        }
                    }, ActionWrapper(errorLogger::onError))
        }
    }

    fun cancelLoading() {
        // Does nothing if loadTrips never subscribed, for example when the bundle had no group id.
        subscription?.unsubscribe()
    }

    private object GroupToTripsMapper : Func1<TripGroup, ArrayList<Trip>> {

        override fun call(tripGroup: TripGroup?): ArrayList<Trip> {
            return tripsOf(tripGroup!!)
        }

        private fun tripsOf(tripGroup: TripGroup): ArrayList<Trip> {
            return tripGroup.trips
        }

    }

    /**
     * Supplies the Func2 comparison that toSortedList needs, delegating to
     * TripComparator.DEPARTURE_ORDER.
     */
    private object TripComparatorFunction : Func2<Trip, Trip, Int> {
        override fun call(trip1: Trip?, trip2: Trip?): Int {
            // Trips are ordered by TripComparator.DEPARTURE_ORDER; a null trip throws here.
            return TripComparator.DEPARTURE_ORDER.compare(trip1!!, trip2!!)
        }
    }

    /**
     * Turns the sorted list back into a stream of single trips so each one can be mapped to a view
     * model.
     */
    private object TripListToObservable : Func1<List<Trip>, Observable<Trip>> {
        override fun call(trips: List<Trip>?): Observable<Trip>? {
            return Observable.from(trips)
        }
    }

}
