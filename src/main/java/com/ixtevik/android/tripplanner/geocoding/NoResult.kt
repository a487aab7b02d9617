/*
 * State for a search that matched nothing; an empty query throws IllegalArgumentException.
 */
package com.ixtevik.android.tripplanner.geocoding

internal data class NoResult(val query: String): AutocompleteState() {

    init {
        require(query.isNotEmpty())
    }
}
