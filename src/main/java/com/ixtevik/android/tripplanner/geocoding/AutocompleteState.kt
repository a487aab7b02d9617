/*
 * Closed set of autocomplete states; Idle and NoResult extend it.
 */
package com.ixtevik.android.tripplanner.geocoding

sealed class AutocompleteState {

}
