/*
 * Map fragment base that holds back map access until its view has been laid out with a nonzero
 * size. onViewCreated waits for the first measured layout and sets mapRelay to Some. whenMapReady
 * defers its getMapAsync request until that happens, then passes the GoogleMap to the caller.
 * onDestroyView drops pending requests and resets the relay, so a recreated view must be measured
 * again before new callbacks run.
 */
package com.ixtevik.android.tripplanner.coreui

import android.os.Bundle
import android.view.View

import com.common.optional.None
import com.common.optional.Optional
import com.common.optional.Some
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.jakewharton.rxrelay.BehaviorRelay
import com.elrilin.android.rx.util.RxMapFragment

import rx.Emitter
import rx.Observable
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

import elrilin.tripgo.util.filterSome

abstract class BaseMapFragment : RxMapFragment() {

    /**
     * BehaviorRelay replays its latest value, so a whenMapReady call made after measurement
     * proceeds at once, while starting at None holds back earlier calls.
     */
    private val mapRelay = BehaviorRelay.create<Optional<Unit>>(None)
    private var subscriptions = CompositeSubscription()

    override fun getMapAsync(callback: OnMapReadyCallback) {
        super.getMapAsync(callback)
    }

    fun whenMapReady(callback: Action1<GoogleMap>) {
        // Observable.create runs getMapAsync only on subscription, and delaySubscription postpones
        // that until mapRelay holds Some.
        subscriptions.add(Observable.create<GoogleMap>({ emitter ->
            super@BaseMapFragment.getMapAsync(object : OnMapReadyCallback {
                override fun onMapReady(googleMap: GoogleMap) {
                    emitter.onNext(googleMap)
                    emitter.onCompleted()
                }
            })
        }, Emitter.BackpressureMode.LATEST)
            .delaySubscription(mapRelay.filterSome())
            .subscribe(callback::call))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscriptions.add(view.afterMeasured().subscribe {
            mapRelay.call(Some(Unit))
        })
    }

    override fun onDestroyView() {
        // clear() unsubscribes without closing the composite, so it can be reused by the next
        // view.
        subscriptions.clear()
        mapRelay.call(None)
        super.onDestroyView()
    }
}
