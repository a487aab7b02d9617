/*
 * Casts SearchDependencies to SuggestionLoader, throwing ClassCastException when the object is not
 * one.
 */
package com.ixtevik.android.tripplanner.search

import com.ixtevik.android.tripplanner.geocoding.SearchDependencies
import com.ixtevik.android.tripplanner.geocoding.SuggestionLoader

internal class SearchTaskCaster {

    fun castToTask(autoCompleteTask: SearchDependencies): SuggestionLoader = autoCompleteTask as SuggestionLoader
}
