/*
 * Turns repository stop lists into item view models held in a data-binding field, and exposes
 * errors, loading state and tap streams to the view. loadStopItems merges the first load with the
 * refreshes requested through refresh(). Each list is filtered to stops serving 992 or 997,
 * wrapped, and written into stops. Repository errors are sent to errors on the main thread and
 * then swallowed, so the merged stream keeps running. refresh() has an effect only while the
 * result of loadStopItems is subscribed.
 */
package com.ixtevik.android.tripplanner.optustimetables

import com.ixtevik.android.tripplanner.coreutils.trackExecuting
import com.elrilin.android.common.model.ScheduledStop
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.PublishSubject
import elrilin.observables.observeField

class OptusStopsViewModel(
        private val hasStationMap: StationStopsChecker,
        private val optusStopRepository: StopsRepository) {

    private val errorSubject = PublishSubject.create<Throwable>()
    private val errorObservable = errorSubject.asObservable()
            .observeOn(AndroidSchedulers.mainThread())
    
    val errors get() = errorObservable

    private val refreshSubject = PublishSubject.create<Unit>()

    private val vmStops  = ObservableField<List<StopItemViewModel>>(emptyList())
    val stops: ObservableField<List<StopItemViewModel>> = vmStops

    val loading = ObservableBoolean()

    /**
     * switchMap drops the taps of the previous item list whenever stops is set again, so only the
     * current items' taps are forwarded.
     */
    val stopTaps get() = vmStops
            .observeField()
            .switchMap {
                Observable.from(it)
                        .flatMap { it.onTap }
            }

    /**
     * Works the same way, but over each item's TapNotifier taps.
     */
    val stopOnTaps get() = vmStops
            .observeField()
            .switchMap {
                Observable.from(it)
                        .flatMap { it.stopState.observeTaps() }
            }

    fun refresh() {
        refreshSubject.onNext(Unit)
    }

    fun loadStopItems(): Observable<Unit> {
        val stopsLoad = optusStopRepository.getOptusStops()
            .doOnError { errorSubject.onNext(it) }
            .onErrorResumeNext { _ -> Observable.empty<List<ScheduledStop>>() }
        // This uses flatMap, so overlapping refreshes all run and each result list is emitted as
        // it arrives.
        val refreshed = refreshSubject
                .asObservable()
                .flatMap {
                    optusStopRepository.refreshOptusStops()
                            .doOnError { errorSubject.onNext(it) }
                            .onErrorResumeNext { _ -> Observable.empty<List<ScheduledStop>>() }
                            .trackExecuting { loading.set(it) }
                }
        
        // Here loading tracks only the first load. Each refresh tracks its own run.
        return stopsLoad
                .trackExecuting { loading.set(it) }
                .mergeWith(refreshed)
                .map { stops ->
                    // Keep only stops served by route 992 or 997
                    stops.filter {
                        // A null services string gives no tokens, so the stop is dropped. For
                        // example, " 992, 500" splits into [" 992"," 500"], trims to ["992","500"]
                        // and intersects to ["992"], so the stop is kept.
                        val services = it.services?.split(",") ?: emptyList()
                        val desireServices = services.map { it.trim() }.intersect(listOf("992", "997"))
                        desireServices.isNotEmpty()
                    }
                }
                .map { it.map { StopItemViewModel(it, hasStationMap) } }
                .doOnNext { vmStops.set(it) }
                .map { Unit }
    }
}
