/*
 * The three sub-interfaces add no members of their own. They only give each source a distinct
 * type.
 */
package elrilin.tripgo.suggestions

import com.elrilin.geo.api.Locatable
import elrilin.tripgo.locations2.FetchLocationsParameters
import rx.Observable

/**
 * One source of place suggestions for a search term: emits one list of results, or none on error.
 */
interface SuggestionSource {
    /**
     * Every source returns Locatable results, so lists from different sources share one element
     * type.
     */
    fun fetchSuggestions(parameters: FetchLocationsParameters): Observable<List<Locatable>>
}

/** The user's favourites. */
interface FavoriteSuggestionSource : SuggestionSource

/** The routing server's geocoder. */
interface GeocoderSuggestionSource : SuggestionSource

/** Google's place predictions. */
interface GoogleSuggestionSource : SuggestionSource
