/*
 * Backs a transport-mode settings screen with data-binding fields the UI reads and Rx observables
 * the caller must subscribe to before anything loads. `modeId`, and `region` for transit loading,
 * must be assigned first, because they are lateinit and reading them unset throws. The included
 * and minimized flags come from two repositories and are copied into `ObservableBoolean` fields.
 * The toggle methods write the negated current field value back. `loadTransitModes` fetches region
 * info, sets the region-dependent flags, builds one `ModeInfoItem` per transit mode and replaces
 * `viewModels`, which `saveModeStates` later writes back per item.
 */
package com.ixtevik.android.tripplanner.transport.viewmodel

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import androidx.fragment.app.FragmentActivity
import com.ixtevik.android.tripplanner.coreutils.trackExecuting
import com.ixtevik.android.tripplanner.feedback.ScreenshotFeedbackBuilder
import com.ixtevik.android.tripplanner.mapsupport.ModeInfoItem
import com.ixtevik.android.tripplanner.mapsupport.ModeItem
import com.ixtevik.android.tripplanner.mapsupport.TransportModeViewState
import com.ixtevik.android.tripplanner.privatevehicles.presentation.VehicleListViewModel
import com.elrilin.android.common.model.Region
import com.elrilin.android.tripkit.RegionService
import com.elrilin.android.tripkit.TripPreferences
import com.elrilin.android.tripkit.tsp.RegionInfo
import com.elrilin.android.tripkit.tsp.RegionAccessibility
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import elrilin.tripgo.factory.ReportBug
import elrilin.tripgo.factory.RequestBuilder
import elrilin.tripgo.onboarding.isWalking
import elrilin.tripgo.repository.TransitModeIncludedSource
import elrilin.tripgo.repository.TransitModeLocalSource
import elrilin.tripgo.repository.TransitModeRepository
import elrilin.tripkit.routing.ModeInfo

class TransitModeListViewModel(
    private val regionService: RegionService,
    private val tripPreferences: TripPreferences,
    private val isModeIncludedInTripsRepository: TransitModeRepository,
    private val isModeMinimizedRepository: TransitModeLocalSource,
    private val isTransitModeIncludedRepositoryLazy: dagger.Lazy<TransitModeIncludedSource>,
    private val getProblemWithScreenshotLazy: dagger.Lazy<ScreenshotFeedbackBuilder>,
    private val reportBug: ReportBug
) {

    lateinit var region: Region

    /**
     * Read by nearly every method, so it must be assigned before any observe, load or toggle call.
     */
    lateinit var modeId: String

    val isPtAvailable = ObservableBoolean()

    /**
     * Stays null until `loadTransportMode` emits.
     */
    var modeUrl: String? = null

    val isTransitExpanded = ObservableBoolean()

    val viewModels: ObservableList<ModeItem> = ObservableArrayList()

    val alternativeTransit = ObservableBoolean()

    val isTransitEnabled = ObservableBoolean()

    val hasModeInfo = ObservableBoolean()

    val isIncluded = ObservableBoolean()

    val isMinimized = ObservableBoolean()

    val isModeEnabled = ObservableBoolean()

    val selectedMode = ObservableField<TransportModeViewState>()

    // Re-reads the flag whenever the repository emits changed mode ids.
    fun observeIsIncluded(): Observable<*> = isModeIncludedInTripsRepository.observeTransitModeIncluded(modeId).toObservable()
        .share()
        .repeatWhen { isModeIncludedInTripsRepository.getTransitModeIds() }
        .doOnNext { isIncluded.set(it) }

    fun toggleModeIncluded() {
        // Negates the last value pushed into `isIncluded`. If `observeIsIncluded` has not emitted
        // yet, the field is still false, so this writes true. The write is started and not
        // awaited.
        isModeIncludedInTripsRepository.setTransitModeIncluded(modeId, !isIncluded.get()).subscribe()
    }

    fun loadTransportMode(): Observable<*> = regionService.getTransportMode(modeId)
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext {
            modeUrl = it.url
            // Walking modes are shown as not enabled.
            isModeEnabled.set(!it.isWalking)
            selectedMode.set(TransportModeViewState(it))
        }

    // Re-reads the flag whenever the repository emits changed mode ids.
    fun observeIsMinimized(): Observable<*> = isModeMinimizedRepository.observeTransitModeIncluded(modeId).toObservable()
        .share()
        .repeatWhen { isModeMinimizedRepository.getTransitModeIds() }
        .doOnNext { isMinimized.set(it) }

    fun toggleModeMinimized() {
        isModeMinimizedRepository.setTransitModeIncluded(modeId, !isMinimized.get()).subscribe()
    }

    fun loadPreferences() {
        // `isTransitEnabled` mirrors the wheelchair preference, and `toggleTransitEnabled` flips
        // that same preference.
        isTransitEnabled.set(tripPreferences.isWheelchairPreferred)
        isTransitExpanded.set(tripPreferences.isTransitExpanded)
    }

    fun loadTransitModes(): Observable<*> {
        // Only the exact id "pt_pub" loads transit modes. Any other id gets an empty observable
        // that completes at once and leaves `viewModels` as it was.
        if (!isPublicTransport) return Observable.empty<List<ModeInfoItem>>()

        val observable = regionService.fetchRegionInfo(region)
            .doOnNext { regionInfo ->
                updateRegionOptions(modeId, regionInfo)
            }
            .map(RegionModesMapper())
            .flatMapIterable(IdentityListMapper())
            .map {
                // Each mode's included flag is read synchronously with `toBlocking` before the
                // list reaches the main thread. The `!!` on `it.id` throws for a mode without an
                // id.
                ModeInfoItem(it, isTransitModeIncludedRepositoryLazy.get()
                    .observeTransitModeIncluded(it.id!!)
                    .toBlocking()
                    .value())
            }
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { modes ->
                viewModels.clear()
                // Clearing and then adding replaces the whole list, so bound views see a removal
                // followed by an insertion.
                viewModels.addAll(modes)
            }

        return observable.trackExecuting { hasModeInfo.set(it) }
    }

    private fun updateRegionOptions(modeId: String, regionInfo: RegionInfo) {
        // The prefix check is wider than `isPublicTransport`, but this method only runs once
        // `loadTransitModes` has passed its "pt_pub" check. For example, "pt_pub" in a region that
        // supports concession pricing sets `isPtAvailable` to true.
        val isPublicTransport = modeId.startsWith("pt_")
        isPtAvailable.set(isPublicTransport && regionInfo.supportsConcessionPricing())
        alternativeTransit.set(isPublicTransport && RegionAccessibility.isWheelchairAccessible(regionInfo))
    }

    fun reportBugWithScreenshot(activity: FragmentActivity): Observable<RequestBuilder> =
        getProblemWithScreenshotLazy.get()
            .buildFeedback(activity)
            .observeOn(AndroidSchedulers.mainThread())

    fun saveModeStates() {
        // Pairs each item's id with its current selection. Each pair is written by a separate
        // subscription, and none of them is awaited.
        viewModels.map { it.id to it.isSelected.get() }
            .forEach {
                isTransitModeIncludedRepositoryLazy.get()
                    .setTransitModeIncluded(it.first, it.second)
                    .subscribe()
            }
    }

    fun toggleTransitExpanded() {
        // Writes the flipped preference first and then reads it back, so the bound field shows the
        // stored value.
        tripPreferences.isTransitExpanded = !tripPreferences.isTransitExpanded
        isTransitExpanded.set(tripPreferences.isTransitExpanded)
    }

    fun toggleTransitEnabled() {
        tripPreferences.setWheelchairPreferred(!tripPreferences.isWheelchairPreferred)
        isTransitEnabled.set(tripPreferences.isWheelchairPreferred)
    }

    val isPublicTransport: Boolean
        get() = "pt_pub" == modeId

    fun hasPrivateVehicles() = VehicleListViewModel.isValidType(modeId)

    private class RegionModesMapper : Func1<RegionInfo, List<ModeInfo>> {
        override fun call(regionInfo: RegionInfo): List<ModeInfo> = regionInfo.transitModes()
    }

    /**
     * `flatMapIterable` needs a function that returns an `Iterable`. Returning the list unchanged
     * makes each `ModeInfo` its own emission for the next `map`.
     */
    private class IdentityListMapper : Func1<List<ModeInfo>, List<ModeInfo>> {
        override fun call(list: List<ModeInfo>): List<ModeInfo> = list
    }
}
