/*
 * Data-free autocomplete state; as an object it has exactly one instance.
 */
package com.ixtevik.android.tripplanner.geocoding

internal object Idle: AutocompleteState()
