/*
 * Four search phases, covering suggestion fetches, place-detail fetches and errors.
 */
package com.ixtevik.android.tripplanner.geocoding

internal enum class SearchState {
    HasSuggestions, HasSuggestionsAndFetchingSuggestions, Error, FetchingPlaceDetails
}
