/*
 * Resolves a region from the first search query through RegionService, falling back to the last
 * camera region when that yields nothing and merging in nearby regions for each pushed location.
 * loadRegionItems builds one item view model per active mode into items, and modeRegions pairs
 * taps on those items with the latest region. No operator shares region, so each subscriber runs
 * its own lookups.
 */
package com.ixtevik.android.tripplanner.transport

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.fragment.app.FragmentActivity
import com.ixtevik.android.tripplanner.feedback.ScreenshotFeedbackBuilder
import com.jakewharton.rxrelay.BehaviorRelay
import com.elrilin.android.common.model.Location
import com.elrilin.android.common.model.Region
import com.elrilin.android.tripkit.RegionService
import javax.inject.Provider
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import elrilin.observables.asObservable
import elrilin.tripgo.factory.RequestBuilder
import elrilin.tripgo.settings.LastCameraRegionProvider

class RegionSearchViewModel(
    private val regionService: RegionService,
    private val getLeastRecentlyUsedRegion: LastCameraRegionProvider,
    private val itemViewModelProvider: Provider<TransportModeViewModel>,
    private val getProblemWithScreenshotLazy: dagger.Lazy<ScreenshotFeedbackBuilder>
) {

    /**
     * region and completions read only the first query value, and later ones are ignored.
     */
    val searchQueryRelay: BehaviorRelay<String> = BehaviorRelay.create()
    /**
     * Each location restarts the nearby-region lookup, dropping the unfinished one for the
     * previous location.
     */
    val locationRelay: BehaviorRelay<Location> = BehaviorRelay.create()

    fun observeProblemWithScreenshot(
        activity: FragmentActivity
    ): Observable<RequestBuilder> {
        // dagger.Lazy creates the builder on the first call only, and results arrive on the main
        // thread.
        return getProblemWithScreenshotLazy.get()
            .buildFeedback(activity)
            .observeOn(AndroidSchedulers.mainThread())
    }

    // Falls back to the last used region when no query-based region is found.
    val region: Observable<Region> = searchQueryRelay
        .asObservable()
        .take(1)
        .filter { it != null }
        .switchMap { regionService.findRegionsAsync(it!!) }
        .switchIfEmpty(
            getLeastRecentlyUsedRegion.observeLastCameraRegion()
                .onErrorResumeNext { Observable.empty() }
        )
        .mergeWith(
            locationRelay.switchMap { location ->
                regionService.findNearbyRegions(location)
            }
        )


    val items: ObservableList<TransportModeViewModel> = ObservableArrayList()

    /**
     * Rebuilt on each items emission: every tap maps to that item's current mode and is paired
     * with the latest region, and withLatestFrom drops taps that arrive before region has emitted.
     */
    val modeRegions: Observable<ViewModeDetailsEventData> = items.asObservable()
        .switchMap { modes ->
            Observable.from(modes)
                .flatMap { itemModel -> itemModel.detailsTrigger.observeTaps() }
                .map { it.modeRelay.value }
                .withLatestFrom(region) { mode, region -> ViewModeDetailsEventData(mode, region) }
        }

    fun loadRegionItems(): Observable<Unit> {
        return region
            .switchMap { regionService.findActiveTransportModes(it) }
            .map {
                it.map { transportMode ->
                    itemViewModelProvider.get().apply {
                        modeRelay.call(transportMode)
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // This runs on the main thread after observeOn, and clearing first means the list
                // holds only the latest region's modes, so five modes followed by three leaves
                // three.
                items.clear()
                items.addAll(it)
            }
            .map { Unit }
    }

    /**
     * Disposes each current item view model but leaves them in items.
     */
    fun releaseItems() {
        items.forEach { it.dispose() }
    }

    // Emits once when neither a query nor a last used region is available.
    val completions: Observable<Unit> = searchQueryRelay
        .asObservable()
        .take(1)
        .filter { it != null }
        .map { Unit }
        .mergeWith(
            getLeastRecentlyUsedRegion.observeLastCameraRegion()
                .onErrorResumeNext { Observable.empty() }
                .map { Unit }
        )
        .isEmpty()
        .filter { it }
        .map { Unit }
}
