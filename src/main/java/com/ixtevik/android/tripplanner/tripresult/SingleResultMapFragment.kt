/*
 * Once the activity's component has injected it, the fragment follows the display trip twice. One
 * subscription keeps the trip field current; the other, started once the map is ready, redraws
 * that trip's polylines. Both subscriptions end with the fragment's view.
 */
package com.ixtevik.android.tripplanner.tripresult

import android.os.Bundle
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
    /**
     * These fields are filled by inject in onActivityCreated, and reading them earlier throws.
     */
    lateinit var displayTripProvider: DisplayTripProvider
    lateinit var routeProvider: dagger.Lazy<TripPolylineBuilder>
    lateinit var analytics: ErrorListener

    /** The trip shown; set once the selected trip group is loaded. */
    lateinit var trip: Trip
        private set

    /**
     * Uses clear rather than unsubscribe, so the composite can take new subscriptions when the
     * view is created again.
     */
    private val subscriptions = CompositeSubscription()

    /** Injected once the activity has its component, which a restored fragment precedes. */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as SingleTripResultActivity).component().inject(this)
        subscriptions.add(displayTripProvider.observeDisplayTrip()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ trip = it }, analytics::onError))
        // switchMap drops polylines still loading for an earlier trip when a newer trip arrives.
        // The map is cleared before drawing, so only the latest trip's lines remain.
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

    override fun onDestroyView() {
        // Stopped before the view goes, so no later trip reaches this view's map.
        subscriptions.clear()
        super.onDestroyView()
    }
}
