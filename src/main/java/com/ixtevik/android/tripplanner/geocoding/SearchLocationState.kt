/*
 * Owns the observable fields the search layout binds to and runs one search at a time. search()
 * subscribes to the SuggestionLoader on the io scheduler and receives its state on the main thread
 * in show(), which rebuilds places. items merges the two fixed rows ahead of that list. Row taps
 * become SearchChoice values on choices, and a place tap is then resolved to a Location before
 * being posted.
 */
package com.ixtevik.android.tripplanner.geocoding

import android.content.Context
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.elrilin.android.common.model.Location
import com.elrilin.android.tripkit.RegionService
import com.ixtevik.android.tripplanner.BR
import com.ixtevik.android.tripplanner.R
import com.ixtevik.android.tripplanner.search.LocationSelection
import com.ixtevik.android.tripplanner.search.SearchChoice
import com.ixtevik.android.tripplanner.search.SearchErrorViewModel
import com.ixtevik.android.tripplanner.search.SearchResult
import com.jakewharton.rxrelay.PublishRelay
import com.squareup.otto.Bus
import com.squareup.picasso.Picasso
import elrilin.tripgo.errors.ErrorListener
import elrilin.tripgo.locations2.FetchLocationsParameters
import elrilin.tripgo.onboarding2.EventTracker
import elrilin.tripgo.places.PlacesApi
import elrilin.tripgo.scheduling.SchedulerProvider
import me.tatarka.bindingcollectionadapter2.ItemBinding
import me.tatarka.bindingcollectionadapter2.collections.MergeObservableList
import rx.Observable
import rx.Subscription
import java.io.IOException

/**
 * The search screen: the suggestions for the typed text under the current-location and drop-pin
 * rows. A picked place is posted on the bus as a LocationSelection.
 */
internal class SearchLocationState(
        private val context: Context,
        regionService: RegionService,
        private val bus: Bus,
        eventTracker: EventTracker,
        private val placesApi: PlacesApi,
        private val suggestionLoader: SuggestionLoader,
        private val errorListener: ErrorListener,
        private val picasso: Picasso,
        private val schedulers: SchedulerProvider,
        val errorViewModel: SearchErrorViewModel) {

    val title = ObservableField<String>(context.getString(R.string.search))
    val rootVisible = ObservableBoolean(true)
    /**
     * loadingIndicatorVisible covers resolving a picked place in pick; loadingProgressVisible
     * covers a running search.
     */
    val loadingIndicatorVisible = ObservableBoolean()
    val loadingProgressVisible = ObservableBoolean()
    /**
     * resultsVisible and showRetry always flip together: showError hides results and shows retry,
     * and a non-error show does the reverse.
     */
    val resultsVisible = ObservableBoolean(true)
    val showRetry = ObservableBoolean()

    private val places = ObservableArrayList<PlaceItemView>()
    private val fixedItems = listOf(CurrentLocationItem(context), DropPinItem(context))
    /**
     * Fixed rows come first, so the place at index i of places is row i + 2 of items.
     */
    val items = MergeObservableList<LocationItemBase>().insertItem(fixedItems[0]).insertItem(fixedItems[1]).insertList(places)
    /**
     * Each row is bound as the item variable of v4_list_item_location_suggestion, whose row tap
     * calls the item's selector.
     */
    val presenter: ItemBinding<LocationItemBase> = ItemBinding.of(BR.item, R.layout.v4_list_item_location_suggestion)

    private val choices = PublishRelay.create<SearchChoice>()
    private val clears = PublishRelay.create<Unit>()
    /**
     * Kept for the retry button; it stays null until the first search, so a retry before that does
     * nothing.
     */
    private var lastSearch: FetchLocationsParameters? = null
    /**
     * Unsubscribed before a new search and on clear, so an older search can no longer deliver
     * results over a newer one.
     */
    private var searching: Subscription? = null

    /** What the user picked: a fixed row (0 current location, 1 drop a pin) or a place. */
    val observeChoices: Observable<SearchChoice> get() = choices.asObservable()

    /** Emits when the search text is to be cleared. */
    val observeClear: Observable<Unit> get() = clears.asObservable()

    init {
        fixedItems.forEachIndexed { position, item -> item.selector.observeTaps().subscribe { choices.call(SearchChoice.FixedChoice(position)) } }
        errorViewModel.observeRetry.subscribe { lastSearch?.let { search(it) } }
        // Choosing on the map from the error view is reported as the drop-pin row.
        errorViewModel.observeChooseOnMap.subscribe { choices.call(SearchChoice.FixedChoice(1)) }
    }

    /** Replaces the suggestions with those for these parameters; the previous search is dropped. */
    fun search(parameters: FetchLocationsParameters) {
        lastSearch = parameters
        searching?.unsubscribe()
        // Cleared by show() or by the error branch below.
        loadingProgressVisible.set(true)
        // An IOException is shown as a network error, any other failure as a general one.
        searching = suggestionLoader.loadSuggestions(parameters)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe({ show(it) }, { e ->
                    showError(if (e is IOException) SearchResult.NetworkError else SearchResult.GeneralError)
                    loadingProgressVisible.set(false)
                })
    }

    private fun show(state: AutocompleteState) {
        when (state) {
            is NoResult -> {
                // Old places go before the no-results error is shown.
                places.clear()
                showError(SearchResult.NoResults(state.query))
            }
            else -> {
                // Idle also ends here, clearing places so only the fixed rows remain.
                showRetry.set(false)
                resultsVisible.set(true)
                places.clear()
                if (state is HasResults) {
                    places.addAll(state.suggestions.map { PlaceItemView(context, picasso, it, false) })
                    places.forEach { item -> item.selector.observeTaps().subscribe { pick(it as PlaceItemView) } }
                }
            }
        }
        loadingProgressVisible.set(false)
    }

    private fun showError(result: SearchResult) {
        errorViewModel.setState(result)
        resultsVisible.set(false)
        showRetry.set(true)
    }

    /** A Google prediction has no coordinates yet: its details are fetched before it is posted. */
    private fun pick(item: PlaceItemView) {
        // The choice is announced before the location is known; its index counts the fixed rows,
        // so the first place is 2.
        choices.call(SearchChoice.PlaceChoice(item.place, fixedItems.size + places.indexOf(item)))
        val place = item.place
        // The when has no else, so these two kinds cover every AutocompleteItem; fetched details
        // become a new Location carrying their name and address.
        val location: Observable<Location> = when (place) {
            is AutocompleteItem.TripGoPOI -> Observable.just(place.location)
            is AutocompleteItem.WithoutLocation -> placesApi.getPlaceDetails(place.prediction.placeId)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.mainThread())
                    .map { details -> Location(details.lat, details.lng).apply { name = details.name; address = details.address } }
        }
        // Hidden again on both outcomes.
        loadingIndicatorVisible.set(true)
        location.subscribe({
            loadingIndicatorVisible.set(false)
            bus.post(LocationSelection(it, true))
        }, { e ->
            loadingIndicatorVisible.set(false)
            // Failures go to errorListener, not to the retry view.
            errorListener.onError(e)
        })
    }

    /** The clear icon: the text goes and the list is back to its fixed rows. */
    fun onIconClicked() {
        searching?.unsubscribe()
        // show(Idle) clears places, shows the results, and hides retry and progress.
        show(Idle)
        clears.call(Unit)
    }
}
