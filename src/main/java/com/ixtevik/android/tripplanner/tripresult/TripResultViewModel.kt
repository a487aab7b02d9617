/*
 * Decides which trip groups the result pager shows and keeps the selected group in step with the
 * visible page. restoreState, setSelectedTrip or setFavoriteTrip has to come before attach. attach
 * picks a source, loads once on the io scheduler and fills tripGroups and position on the main
 * thread; detach stops it. Each page change selects that page's group in SelectedTripGroupHolder.
 * reportAnalytics builds the upload of how the group was chosen but does not start it.
 */
package com.ixtevik.android.tripplanner.tripresult

import android.os.Bundle
import androidx.databinding.Observable.OnPropertyChangedCallback
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.ixtevik.android.tripplanner.routing.PerformRouting
import com.jakewharton.rxrelay.BehaviorRelay
import com.jakewharton.rxrelay.PublishRelay
import rx.Observable
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription
import elrilin.tripgo.analytics.AnalyticsService
import elrilin.tripgo.analytics.TripOrigin
import elrilin.tripgo.analytics.TripQueryHolder
import elrilin.tripgo.analytics.TripSource
import elrilin.tripgo.analytics.TripSourceProvider
import elrilin.tripgo.analytics.UserInfo
import elrilin.tripgo.scheduling.SchedulerProvider
import elrilin.tripgo.trips.SelectedTripGroupHolder
import elrilin.tripgo.trips.TripGroupRepository
import elrilin.tripgo.trips.TripSelectionRepository
import elrilin.tripkit.routing.TripGroup

/**
 * The pages of a trip's screen: the routed trip groups when the selected one is among them, else
 * the selected group alone, one page each. The page shown is the selected group. A favourite trip
 * is routed again and its group selected.
 */
open class TripResultViewModel(
    private val tripGroupRepository: TripGroupRepository,
    private val selectedTripGroupHolder: SelectedTripGroupHolder,
    private val analyticsService: AnalyticsService,
    private val schedulers: SchedulerProvider,
    private val tripSelectionRepository: TripSelectionRepository
) {
    /**
     * Null until the first load finishes.
     */
    val tripGroups = ObservableField<List<TripGroup>>()
    /**
     * The page index in tripGroups. While attached, changing it selects that page's group.
     */
    val position = ObservableInt()
    val loading = ObservableBoolean()

    val sortStatusRelay: BehaviorRelay<Boolean> = BehaviorRelay.create()
    val sortOrderRelay: BehaviorRelay<Int> = BehaviorRelay.create()
    val showError: PublishRelay<Throwable> = PublishRelay.create()
    /**
     * Mirrors loading for stream subscribers and starts as false.
     */
    val showLoading: BehaviorRelay<Boolean> = BehaviorRelay.create(false)
    val showNoConnection: PublishRelay<Unit> = PublishRelay.create()
    val showRetry: PublishRelay<Boolean> = PublishRelay.create()

    private var tripSource = TripSource.Unknown
    /**
     * Set through this action, for example by subscribing it to a stream. reportAnalytics reads
     * the value when it builds UserInfo.
     */
    val tripSourceAction = Action1<TripSource> { tripSource = it }

    /**
     * The id of the group selected last. It is saved across recreation.
     */
    private var selectedTrip: String? = null
    private var favoriteTrip: String? = null
    private val subscriptions = CompositeSubscription()

    private val pageSelected = object : OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
            // An index outside the list selects nothing.
            tripGroups.get()?.getOrNull(position.get())?.let { select(it.uuid()) }
        }
    }

    fun setSelectedTrip(tripGroupId: String) {
        select(tripGroupId)
    }

    fun setFavoriteTrip(favoriteTripId: String) {
        favoriteTrip = favoriteTripId
    }

    private fun select(tripGroupId: String) {
        selectedTrip = tripGroupId
        selectedTripGroupHolder.selectTripGroup(tripGroupId)
    }

    fun attach() {
        // A selected trip wins. Only without one is a favourite routed, and its group becomes both
        // the selection and the only page. With neither, attach does nothing and does not even add
        // the page callback.
        val pages = selectedTrip?.let { loadPages(it) }
            ?: favoriteTrip?.let { id -> tripSelectionRepository.routeFavoriteTrip(id).doOnNext { select(it.uuid()) }.map { listOf(it) } }
            ?: return
        // Added before loading, so setting position below also selects that page's group.
        position.addOnPropertyChangedCallback(pageSelected)
        subscriptions.add(pages
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .doOnSubscribe { setLoading(true) }
            .doOnTerminate { setLoading(false) }
            .subscribe({ groups ->
                tripGroups.set(groups)
                // With groups A, B and C and B selected, position becomes 1. If the selected id is
                // missing, index -1 becomes 0 and the callback selects A, unless position already
                // held 0, since ObservableInt only notifies on a change.
                position.set(maxOf(0, groups.indexOfFirst { it.uuid() == selectedTrip }))
            }, { error ->
                showRetry.call(true)
                // On failure, retry is offered and the error is shown; tripGroups keeps what it
                // had.
                showError.call(error)
            }))
    }

    fun detach() {
        // Removed so that later position changes no longer change the selection.
        position.removeOnPropertyChangedCallback(pageSelected)
        subscriptions.clear()
    }

    private fun setLoading(isLoading: Boolean) {
        loading.set(isLoading)
        showLoading.call(isLoading)
    }

    /**
     * Shows every routed group when the wanted one is among them. Otherwise that group is read
     * alone and shown as the only page.
     */
    private fun loadPages(tripGroupId: String): Observable<List<TripGroup>> =
        routedTripGroups().flatMap { groups ->
            if (groups.any { it.uuid() == tripGroupId }) Observable.just(groups)
            else tripGroupRepository.getTripGroup(tripGroupId).first().map { listOf(it) }
        }

    /**
     * Takes one snapshot of the groups routed for PerformRouting.REQUEST_ID.
     */
    private fun routedTripGroups(): Observable<List<TripGroup>> =
        tripGroupRepository.getTripGroups(PerformRouting.REQUEST_ID).first()

    fun saveState(outState: Bundle) {
        // Only the selection is saved; attach loads the pages again.
        outState.putString("selectedTrip", selectedTrip)
    }

    fun restoreState(savedInstanceState: Bundle?) {
        // The restored selection is also pushed to the holder.
        savedInstanceState?.getString("selectedTrip")?.let { select(it) }
    }

    /**
     * Keeps where the trip group was opened from and the groups it was chosen among under its
     * display trip's planned URL, for the planned-trip upload.
     */
    fun reportAnalytics(origin: TripOrigin): Observable<Unit> {
        // Origins without a trip group id report nothing.
        if (origin !is TripSourceProvider) return Observable.empty()
        // A group chosen from a query reports every routed group's id. Any other origin reports
        // only its own id.
        val choices: Observable<List<String>> =
            if (origin is TripQueryHolder) routedTripGroups().map { groups -> groups.map { it.uuid() } }
            else Observable.just(listOf(origin.tripGroupId))
        return tripGroupRepository.getTripGroup(origin.tripGroupId)
            .flatMap { group ->
                val plannedUrl = group.displayTrip?.plannedUrl ?: return@flatMap Observable.empty<Unit>()
                choices.flatMap { analyticsService.saveTripGroupInfo(plannedUrl, UserInfo(tripSource, it)) }
            }
            .subscribeOn(schedulers.io())
    }
}
