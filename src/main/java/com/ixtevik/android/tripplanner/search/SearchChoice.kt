/*
 * PlaceChoice pairs an autocomplete item with a position. FixedChoice accepts only position 0 or
 * 1, and any other value throws IllegalArgumentException.
 */
package com.ixtevik.android.tripplanner.search

import com.ixtevik.android.tripplanner.geocoding.AutocompleteItem

sealed class SearchChoice {

  data class PlaceChoice(val place: AutocompleteItem, val position: Int) : SearchChoice()
  data class FixedChoice(val position: Int) : SearchChoice() {
    init {
      require(position == 0 || position == 1)
    }
  }

}
