/*
 * Wraps one list of autocomplete items as an AutocompleteState. Two instances are equal when their
 * lists are equal, and the hash follows the list.
 */
package com.ixtevik.android.tripplanner.geocoding

class HasResults(val suggestions: List<AutocompleteItem>) : AutocompleteState() {
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is HasResults -> false
            else -> suggestions == other.suggestions
        }
    }

    override fun hashCode(): Int {
        return suggestions.hashCode()
    }

    override fun toString(): String {
        return "HasResults(suggestions=$suggestions)"
    }
}
