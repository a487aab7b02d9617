package com.ixtevik.android.tripplanner.tripresult

import android.os.Bundle
import android.view.View
import com.ixtevik.android.tripplanner.coreui.BaseMapFragment
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import elrilin.tripgo.errors.ErrorListener
import elrilin.tripgo.trips.DisplayTripProvider
import elrilin.tripkit.routing.Trip

/**
 * The map of a trip's screen: draws the display trip of the selected trip group.
 */
class SingleResultMapFragment : BaseMapFragment() {
    lateinit var displayTripProvider: DisplayTripProvider
    lateinit var routeProvider: dagger.Lazy<TripPolylineBuilder>
    lateinit var analytics: ErrorListener

    /** The trip shown; set once the selected trip group is loaded. */
    lateinit var trip: Trip
        private set

    private val subscriptions = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        (activity as SingleTripResultActivity).component().inject(this)
        super.onCreate(savedInstanceState)
        subscriptions.add(displayTripProvider.observeDisplayTrip()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ trip = it }, analytics::onError))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        whenMapReady { map ->
            subscriptions.add(displayTripProvider.observeDisplayTrip()
                .switchMap { routeProvider.get().loadPolylines(it.segments) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ lines ->
                    map.clear()
                    lines.forEach { map.addPolyline(it) }
                }, analytics::onError))
        }
    }

    override fun onDestroy() {
        subscriptions.clear()
        super.onDestroy()
    }
}
