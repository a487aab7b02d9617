/*
 * Calls SearchDependencies.loadSuggestions directly and blocks for its single AutocompleteState.
 * Two of its sources always error, the geocoder answers from geocoded, Places predictions are
 * built from predicted, and the region filter keeps only southern latitudes. The results still
 * list what the other sources found, so one source's error does not sink the search. names reduces
 * a HasResults state to names, taking a saved place's name or a prediction's primary text.
 */
package com.ixtevik.android.tripplanner.geocoding

import com.elrilin.android.common.model.Location
import com.elrilin.geo.api.Locatable
import elrilin.tripgo.locations2.FetchLocationsParameters
import elrilin.tripgo.places.GooglePlace
import elrilin.tripgo.places.GooglePlacePrediction
import elrilin.tripgo.places.LatLngBounds
import elrilin.tripgo.places.PlacesApi
import elrilin.tripgo.suggestions.SuggestionSource
import elrilin.tripkit.geocoding.Geocoder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rx.Observable
import javax.inject.Provider

/** The search screen's suggestions: several sources ranked into one list. */
@RunWith(RobolectricTestRunner::class)
class SuggestionSearchTest {

    private var geocoded = listOf<Location>()
    private var predicted = listOf<String>()
    /**
     * It holds the bounds of the last autocomplete call, so a test can check the area Google was
     * asked about.
     */
    private var googleBounds: LatLngBounds? = null

    private val geocoder = object : Geocoder {
        override fun geocode(term: String) = geocoded
        override fun setNearbyLat(lat: Double) {}
        override fun setNearbyLon(lon: Double) {}
    }
    private val places = object : PlacesApi {
        override fun getPlaceDetails(placeId: String): Observable<GooglePlace> = Observable.empty()
        override fun autocomplete(query: String, bounds: LatLngBounds): Observable<GooglePlacePrediction> {
            googleBounds = bounds
            // Each name becomes its own prediction with an 'id-' id, and the predictions are
            // emitted one by one rather than as a list.
            return Observable.from(predicted.map { GooglePlacePrediction(it, "NSW", "$it, NSW", "id-$it") })
        }
    }
    /** The regions cover the southern hemisphere only. */
    private val regions = object : RegionFilterContract {
        override fun filterByRegion(results: List<Locatable>) = Observable.just(results.filter { it.lat < 0 })
    }
    private val failing = object : SuggestionSource {
        override fun fetchSuggestions(parameters: FetchLocationsParameters): Observable<List<Locatable>> =
            Observable.error(IllegalStateException("offline"))
    }

    private val loader = SearchDependencies(regions, Provider { failing }, Provider { failing },
        Provider { GoogleSuggestionProvider(places) }, Provider { GeocoderSuggestionProvider(geocoder) },
        DefaultSuggestionAggregator())

    private fun place(name: String, lat: Double, lon: Double) = Location(lat, lon).apply { this.name = name }

    /**
     * The box runs from (-34.0, 151.0) to (-33.7, 151.3). Widened by 0.2 on every side, it becomes
     * the (-34.2, 150.8) to (-33.5, 151.5) that Google must receive.
     */
    private fun search(term: String): AutocompleteState = loader.loadSuggestions(FetchLocationsParameters.create()
        .setSouthwestLat(-34.0).setSouthwestLon(151.0).setNortheastLat(-33.7).setNortheastLon(151.3)
        .setNearbyLat(-33.87).setNearbyLon(151.2).setTerm(term).build()).toBlocking().single()

    /**
     * The cast is unchecked, so calling this on Idle or NoResult throws.
     */
    private fun names(state: AutocompleteState) = (state as HasResults).suggestions.map {
        when (it) {
            is AutocompleteItem.TripGoPOI -> it.location.name
            is AutocompleteItem.WithoutLocation -> it.prediction.primaryText
        }
    }

    @Test
    fun ranksByNameThenNearnessDropsRepeatsAndPlacesOutsideTheRegions() {
        geocoded = listOf(
            place("Town Hall", -33.8731, 151.2065),
            place("Town Hall", -33.8732, 151.2066), // the same place again, a few metres off
            place("Town Hall", 40.71, -74.0),       // no region covers it
            place("Hall Street", -33.89, 151.27),
            place("Town Hall", -37.81, 144.96))      // the same name, far from the search area
        predicted = listOf("Townsville", "Town Hall Station")

        // Five geocoded places give three, because the copy at -33.8732 and the one at 40.71 are
        // dropped. The two predictions bring the total to five.
        val found = names(search("town hall"))
        // The two places named exactly like the term lead the list.
        assertEquals(listOf("Town Hall", "Town Hall"), found.take(2))
        assertEquals(setOf("Hall Street", "Townsville", "Town Hall Station"), found.drop(2).toSet())
        assertEquals(5, found.size)
        // This searches again because names drops the coordinates. Of the two Town Halls, the one
        // beside the nearby point comes first.
        val firstTwo = (search("town hall") as HasResults).suggestions.take(2).map { (it as AutocompleteItem.TripGoPOI).location.lat }
        assertEquals("the one in the search area first", listOf(-33.8731, -37.81), firstTwo)
        // Google is asked for the region widened by 0.2 degrees on every side.
        assertEquals(LatLngBounds(-34.2, 150.8, -33.5, 151.5), googleBounds)
    }

    @Test
    fun anEmptyTermIsIdleAndATermNothingMatchesIsNoResult() {
        // A term of one space gives Idle rather than NoResult, so blank input is told apart from
        // input that finds nothing.
        assertEquals(Idle, search(" "))
        // NoResult carries the term that found nothing.
        assertEquals(NoResult("zzz"), search("zzz"))
    }
}
