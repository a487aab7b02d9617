package com.ixtevik.android.tripplanner.geocoding

/**
 * A closed set: when expressions over it need no else branch.
 */
internal sealed class AutocompleteState {

}
