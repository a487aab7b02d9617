/*
 * Drives SearchLocationState, the search screen's list, with sources the test controls. The
 * geocoder returns whatever geocoded holds, Places predicts one station for terms starting with
 * 'town' and resolves any id to fixed details, the region filter passes everything, and the other
 * two sources emit nothing. Picking a row posts a LocationSelection on the Otto bus, which the
 * subscriber registered in init collects, and it also emits a SearchChoice on observeChoices.
 * Errors reported to the listener are gathered so that a test can assert that none arrived.
 */
package com.ixtevik.android.tripplanner.geocoding

import com.elrilin.android.common.model.Location
import com.elrilin.android.tripkit.RegionService
import com.elrilin.geo.api.Locatable
import com.google.gson.Gson
import com.ixtevik.android.tripplanner.search.LocationSelection
import com.ixtevik.android.tripplanner.search.SearchChoice
import com.ixtevik.android.tripplanner.search.SearchErrorViewModel
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import com.squareup.otto.ThreadEnforcer
import com.squareup.picasso.Picasso
import elrilin.tripgo.errors.ErrorListener
import elrilin.tripgo.locations2.FetchLocationsParameters
import elrilin.tripgo.onboarding2.AnalyticsEvent
import elrilin.tripgo.onboarding2.EventTracker
import elrilin.tripgo.places.GooglePlace
import elrilin.tripgo.places.GooglePlacePrediction
import elrilin.tripgo.places.LatLngBounds
import elrilin.tripgo.places.PlacesApi
import elrilin.tripgo.scheduling.SchedulerProvider
import elrilin.tripgo.suggestions.SuggestionSource
import elrilin.tripkit.geocoding.Geocoder
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rx.Observable
import rx.schedulers.Schedulers
import javax.inject.Provider

/** The search screen's list: typed text, its suggestions, and picking one. */
@RunWith(RobolectricTestRunner::class)
class SearchLocationStateTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * ThreadEnforcer.ANY accepts posts from any thread, so selections reach the subscriber without
     * a main-thread check.
     */
    private val bus = Bus(ThreadEnforcer.ANY)
    private val selections = ArrayList<Location>()
    private val errors = ArrayList<Throwable>()
    /**
     * It is read on each geocode call, so a test sets it before typing.
     */
    private var geocoded = listOf<Location>()

    private val geocoder = object : Geocoder {
        override fun geocode(term: String) = geocoded
        override fun setNearbyLat(lat: Double) {}
        override fun setNearbyLon(lon: Double) {}
    }
    private val places = object : PlacesApi {
        override fun getPlaceDetails(placeId: String): Observable<GooglePlace> =
            Observable.just(GooglePlace("Town Hall Station", -33.8732, 151.2063, "George St", placeId, null))
        // Any other query yields no prediction, and with geocoded left empty a term like 'zzz'
        // finds nothing at all.
        override fun autocomplete(query: String, bounds: LatLngBounds): Observable<GooglePlacePrediction> =
            if (query.startsWith("town")) Observable.just(GooglePlacePrediction("Town Hall Station", "NSW", "Town Hall Station, NSW", "id-1"))
            else Observable.empty()
    }
    private val regions = object : RegionFilterContract {
        override fun filterByRegion(results: List<Locatable>) = Observable.just(results)
    }
    /**
     * It fills the first two source slots of SearchDependencies, so only Google and the geocoder
     * supply rows.
     */
    private val none = object : SuggestionSource {
        override fun fetchSuggestions(parameters: FetchLocationsParameters): Observable<List<Locatable>> = Observable.empty()
    }
    private val immediate = object : SchedulerProvider {
        override fun mainThread() = Schedulers.immediate()
        override fun io() = Schedulers.immediate()
        override fun computation() = Schedulers.immediate()
    }
    /**
     * The tracker reports itself disabled and drops events. The immediate schedulers are passed in
     * too, so the state's own work runs on the caller's thread.
     */
    private val state = SearchLocationState(context, RegionService(OkHttpClient(), Gson()), bus,
            object : EventTracker {
                override fun track(event: AnalyticsEvent) {}
                override fun isEnabled() = false
            }, places,
            SearchDependencies(regions, Provider { none }, Provider { none }, Provider { GoogleSuggestionProvider(places) },
                    Provider { GeocoderSuggestionProvider(geocoder) }, DefaultSuggestionAggregator()),
            object : ErrorListener {
                override fun onError(error: Throwable) { errors.add(error) }
                override fun onFatalError(error: Throwable) { errors.add(error) }
            }, Picasso.Builder(context).build(), immediate, SearchErrorViewModel(context))

    init {
        // It is registered at construction, before any test taps a row, so no selection is posted
        // unheard.
        bus.register(object {
            @Subscribe fun onEvent(event: LocationSelection) { selections.add(event.location) }
        })
    }

    /** The sources answer on their own threads: waits until the list has settled. */
    private fun type(term: String) {
        search(term)
        // This polls every 20 ms for at most 5000 ms. If the indicator is still on at the deadline
        // the loop simply ends, and the assertions run on whatever list is there.
        val until = System.currentTimeMillis() + 5000
        while (state.loadingProgressVisible.get() && System.currentTimeMillis() < until) Thread.sleep(20)
    }

    private fun search(term: String) = state.search(FetchLocationsParameters.create()
        .setSouthwestLat(-34.0).setSouthwestLon(151.0).setNortheastLat(-33.7).setNortheastLon(151.3)
        .setNearbyLat(-33.87).setNearbyLon(151.2).setTerm(term).build())

    private fun labels() = state.items.map { it.label }

    @Test fun typedTextListsItsSuggestionsUnderTheFixedRowsAndAPickedPredictionIsPostedWithItsDetails() {
        geocoded = listOf(Location(-33.8731, 151.2065).apply { name = "Town Hall" })
        val choices = ArrayList<SearchChoice>()
        // Subscribing before typing catches the choices from both taps below.
        state.observeChoices.subscribe { choices.add(it) }

        type("town hall")
        // The two fixed rows lead whatever the term. The sources' rows follow in an order the test
        // leaves open, which is why they are compared as a set.
        assertEquals(listOf("Current location", "Drop new pin"), labels().take(2))
        assertEquals(setOf("Town Hall", "Town Hall Station"), labels().drop(2).toSet())

        val station = state.items.first { it.label == "Town Hall Station" }
        // A prediction has no coordinates of its own. The posted Location carries the fetched
        // details' address and latitude (-33.8732), not anything from the prediction.
        station.selector.notifyTap()
        assertEquals("George St", selections.single().address)
        assertEquals(-33.8732, selections.single().lat, 1e-9)
        // The PlaceChoice position is the row's index in items, counting the two fixed rows.
        assertEquals(state.items.indexOf(station), (choices.single() as SearchChoice.PlaceChoice).position)

        // Row 1 is 'Drop new pin', and a fixed row's choice carries only its index.
        state.items[1].selector.notifyTap()
        assertEquals(SearchChoice.FixedChoice(1), choices.last())
        assertEquals(emptyList<Throwable>(), errors)
    }

    @Test fun anEmptySearchKeepsOnlyTheFixedRowsAndNothingFoundOffersAPin() {
        type("town")
        // A blank term after one with results clears the suggestions down to the two fixed rows,
        // and the list stays visible.
        type(" ")
        assertEquals(2, state.items.size)
        assertTrue(state.resultsVisible.get())

        val choices = ArrayList<SearchChoice>()
        state.observeChoices.subscribe { choices.add(it) }
        // Subscribing only now means just the choice from the error view's action is collected.
        type("zzz")
        assertFalse(state.resultsVisible.get())
        // When nothing is found the list is hidden and the message names the term typed.
        assertTrue(state.errorViewModel.message.get()!!.contains("zzz"))
        // The error view's action gives the same choice as tapping row 1, 'Drop new pin'.
        state.errorViewModel.onActionClicked()
        assertEquals(listOf<SearchChoice>(SearchChoice.FixedChoice(1)), choices)

        // After a search with no results, tapping the icon shows the list again.
        state.onIconClicked()
        assertTrue(state.resultsVisible.get())
    }
}
